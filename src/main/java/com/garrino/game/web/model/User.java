/*
 * The signed-in player given to onGetUserInfo: the open id, the nickname and the store name passed
 * to MyPay.
 */
package com.garrino.game.web.model;

public class User {
	private String userId;
	private String userName;
	private String market;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getMarket() { return market; }
	public void setMarket(String market) { this.market = market; }
}
