/*
 * One product the game asks to buy; in JobsTest the price is in yuan, "0.5" reaching the order
 * form as 50.
 */
package com.garrino.game.web.model;

// 游戏传入的商品信息

public class MyPayInfo {
	private String id;
	private String name;
	private String desc;
	private String price;
	/**
	 * JobsTest sees these come back in PayResult unchanged, including a null callbackfun.
	 */
	public String callbackobj;
	public String callbackfun;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
}
