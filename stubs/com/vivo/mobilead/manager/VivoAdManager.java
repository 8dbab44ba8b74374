// Stand-in for vivo's ad SDK (ad services are not rebuilt): only what MyMob calls.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
	private static final VivoAdManager INSTANCE = new VivoAdManager();
	private String appId;

	public static VivoAdManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
		this.appId = appId;
	}

	public boolean isInited() {
		return appId != null;
	}
}
