/*
 * A finished purchase handed to onProductPurchased(Order); in JobsTest, requestId is the
 * cpOrderNumber posted to the trade server, market is the store name given to MyPay, userId is the
 * signed-in open id, and product is the bought item.
 */
package com.garrino.game.web.model;

public class Order {
	private String requestId;
	/**
	 * JobsTest checks only that this is 32 characters long.
	 */
	private String orderId;
	private String errmsg;
	private String market;
	private String sign;
	private String userId;
	private Product product;

	public String getRequestId() { return requestId; }
	public void setRequestId(String requestId) { this.requestId = requestId; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getErrmsg() { return errmsg; }
	public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
	public String getMarket() { return market; }
	public void setMarket(String market) { this.market = market; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public Product getProduct() { return product; }
	public void setProduct(Product product) { this.product = product; }
}
