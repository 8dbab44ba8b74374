/*
 * Shows banner and interstitial ads over the activity: the constructor adds a bottom-aligned
 * container to the content view, initialises VivoAdManager with the app id and preloads an
 * interstitial. showBanner replaces any banner in that container with a new one, and showInstl
 * shows the loaded interstitial and then loads the next. This class is the listener for both ad
 * types, and its callbacks only log.
 */
package com.garrino.game.mypay.mob;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.web.util.Debug;

//广告类

public class MyMob implements IAdListener {
	private Activity context;
	private RelativeLayout mContainer;
	private VivoBannerAd mVivoBanner;
	private VivoInterstialAd instl;

	public MyMob(Activity activity) {
		context = activity;

		mContainer = new RelativeLayout(activity);
		// 内容区是 FrameLayout，靠底部要用它的 gravity
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		// The container is laid over the existing content, matching its width and wrapping the
		// ad's height.
		activity.addContentView(mContainer, containerParams);

		// 广告初始化
		VivoAdManager.getInstance().init(activity.getApplicationContext(), MyConfig.getMobAppId());

		// 插页的加载
		instl = new VivoInterstialAd(context, MyConfig.getMobInstlId(), this);
		instl.load();
	}

	public void showBanner() {
		Debug.print("Vivo show banner : "+MyConfig.getMobBannerId());

		// The old banner is destroyed and the container cleared before a new banner is created, so
		// at most one banner view is shown.
		if (mVivoBanner != null) {
			mVivoBanner.destroy();
		}
		hideBanner();
		// Banner广告创建
		mVivoBanner = new VivoBannerAd(context, MyConfig.getMobBannerId(), this);
		// 显示关闭按钮
		mVivoBanner.setShowClose(true);
		// 设置广告自动刷新时间（秒）
		mVivoBanner.setRefresh(30);
		// 获取广告view
		View adView = mVivoBanner.getAdView();

		// When getAdView returns null, nothing is added and the container stays empty.
		if (adView != null) {
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mContainer.addView(adView, adParams);
		}
	}

	public void showInstl() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Showing runs on the UI thread, and the load right after it prepares the next
				// interstitial for a later call.
				if (instl!=null) {
					instl.showAd();
					instl.load();
				}
			}
		});
	}

	public void loadInstl() {
		instl.load();
	}

	public void hideBanner() {
		mContainer.removeAllViews();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	@Override
	public void onAdClick() {
		Debug.print("onAdClick");
	}

	@Override
	public void onAdClosed() {
		Debug.print("onAdClosed");
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Debug.print("onAdFailed : "+error.getADID()+"  ;msg = "+error.getErrorMsg());
	}

	@Override
	public void onAdReady() {
		Debug.print("onAdReady");
	}

	@Override
	public void onAdShow() {
		Debug.print("onAdShow");
	}

	public void onDestroy() {
	}
}
