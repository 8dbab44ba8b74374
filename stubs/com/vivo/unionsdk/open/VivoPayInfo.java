// Stand-in for vivo's union SDK (sign-in and billing are not rebuilt): only what MyPay calls.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
	final String orderNumber;

	public VivoPayInfo(String productName, String productDesc, String price, String accessKey, String appId, String orderNumber, String openId) {
		this.orderNumber = orderNumber;
	}
}
