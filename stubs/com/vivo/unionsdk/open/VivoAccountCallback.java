// Stand-in for vivo's union SDK (sign-in and billing are not rebuilt): only what MyPay calls.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String nickName, String openId, String authToken);
	void onVivoAccountLoginCancel();
	void onVivoAccountLogout(int code);
}
