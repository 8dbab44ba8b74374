/*
 * The item inside an Order; JobsTest shows its fields filled from setPayInfos or MyPayInfo, with
 * the price kept as the game gave it.
 */
package com.garrino.game.web.model;

public class Product {
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * Stays in yuan ("6"), while the order form carries fen ("600").
	 */
	private String productPrice;

	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductDesc() { return productDesc; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public String getProductPrice() { return productPrice; }
	public void setProductPrice(String productPrice) { this.productPrice = productPrice; }
}
