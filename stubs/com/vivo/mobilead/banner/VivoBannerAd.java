// Stand-in for vivo's ad SDK (ad services are not rebuilt): only what MyMob calls.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
	private final Activity activity;
	private final String posId;
	private final IAdListener listener;

	public VivoBannerAd(Activity activity, String posId, IAdListener listener) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	public void setShowClose(boolean showClose) {
	}

	public void setRefresh(int refresh) {
	}

	public void destroy() {
	}

	/**
	 * Makes a local 50 dp text view and reports onAdShow at once; vivo's SDK fetches a real ad
	 * instead.
	 */
	public View getAdView() {
		if (!VivoAdManager.getInstance().isInited()) {
			listener.onAdFailed(new VivoAdError(posId, "ad manager not inited"));
			return null;
		}
		TextView view = new TextView(activity);
		view.setText("广告");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
		view.setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
		listener.onAdShow();
		return view;
	}
}
