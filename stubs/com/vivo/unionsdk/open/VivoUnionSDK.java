// Stand-in for vivo's union SDK (sign-in and billing are not rebuilt): only what MyPay calls.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.UUID;

public class VivoUnionSDK {
	public static final String OPEN_ID = "local-open-id";
	public static final String NICK_NAME = "local-player";
	// only tests set this
	public static boolean paid = false;

	private static VivoAccountCallback accountCallback;

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		accountCallback.onVivoAccountLogin(NICK_NAME, OPEN_ID, UUID.randomUUID().toString());
	}

	public static void reportRoleInfo(VivoRoleInfo info) {
	}

	/**
	 * Answers at once from the static paid flag and shows no payment screen, unlike vivo's SDK,
	 * which waits for the player.
	 */
	public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
		callback.onVivoPayResult(info.orderNumber, paid, paid ? "paid" : "not paid");
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitConfirm();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCancel();
					}
				}).show();
	}
}
