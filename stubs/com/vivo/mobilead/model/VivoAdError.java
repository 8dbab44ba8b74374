// Stand-in for vivo's ad SDK (ad services are not rebuilt): only what MyMob calls.
package com.vivo.mobilead.model;

public class VivoAdError {
	private final String adId;
	private final String errorMsg;

	public VivoAdError(String adId, String errorMsg) {
		this.adId = adId;
		this.errorMsg = errorMsg;
	}

	public String getADID() {
		return adId;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
