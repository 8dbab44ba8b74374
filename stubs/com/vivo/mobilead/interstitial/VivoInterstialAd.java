// Stand-in for vivo's ad SDK (ad services are not rebuilt): only what MyMob calls.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstialAd {
	private final String posId;
	private final IAdListener listener;
	private boolean ready;

	public VivoInterstialAd(Activity activity, String posId, IAdListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	/**
	 * Only posts a ready flag on the main looper; vivo's SDK downloads an ad before reporting it
	 * ready.
	 */
	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!VivoAdManager.getInstance().isInited()) {
					listener.onAdFailed(new VivoAdError(posId, "ad manager not inited"));
					return;
				}
				ready = true;
				listener.onAdReady();
			}
		});
	}

	public void showAd() {
		if (ready) {
			ready = false;
			listener.onAdShow();
		} else {
			listener.onAdFailed(new VivoAdError(posId, "interstitial not loaded"));
		}
	}
}
