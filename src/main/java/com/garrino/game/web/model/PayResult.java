/*
 * Result OK marks a paid purchase; the other fields echo the MyPayInfo.
 */
package com.garrino.game.web.model;

// 支付结果，回调给游戏

public class PayResult {
	public static final int OK = 1;

	public String id;
	public int result;
	public String callbackobj;
	public String callbackfun;
}
