// Stand-in for vivo's union SDK (sign-in and billing are not rebuilt): only what MyPay calls.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
	public VivoRoleInfo(String roleId, String roleLevel, String roleName, String areaId, String areaName) {
	}
}
