/*
 * Keeps the activity and a RewardInterface, but loadVideo does nothing and showVideo only shows a
 * toast saying the feature is unavailable, so this class never calls the reward callbacks.
 */
package com.garrino.game.mypay.mob;

import android.app.Activity;

import com.garrino.game.web.util.Debug;

public class MyVideo {
	private RewardInterface rewardInterface;
	private Activity context;

	public MyVideo(Activity activity, RewardInterface rw) {
		context = activity;
		rewardInterface = rw;

		loadVideo();
	}

	private void loadVideo() {
	}

	public void showVideo() {
		Debug.toast(context, "此功能暂不可用");
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}


	public interface RewardInterface {
		// 加载失败
		public void onRewardFail();
		// 广告看完
		public void onRewardComplete();
	}
}
