// Stand-in for vivo's ad SDK (ad services are not rebuilt): only what MyMob calls.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
	void onAdClick();
	void onAdClosed();
	void onAdFailed(VivoAdError error);
	void onAdReady();
	void onAdShow();
}
