/*
 * Static getters supply the game's vivo ids and key; only the order URL is read from a system
 * property, on each call, so setting it later still redirects orders.
 */
package com.garrino.game.mypay;

// 游戏的vivo参数，均为占位值

public class MyConfig {
	public static String getCpId() { return "your_cp_id"; }
	public static String getAppId() { return "your_app_id"; }
	public static String getAppKey() { return "your_app_key"; }
	public static String getMobAppId() { return "your_mob_app_id"; }
	public static String getMobInstlId() { return "your_mob_instl_id"; }
	public static String getMobBannerId() { return "your_mob_banner_id"; }

	// 下单地址，可用系统属性 mypay.payUrl 改指
	public static String getPayUrl() { return System.getProperty("mypay.payUrl", "https://pay.vivo.com.cn/vcoin/trade"); }
}
