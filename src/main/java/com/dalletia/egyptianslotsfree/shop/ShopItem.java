/*
 * Holds one shop row's display strings for price, credits, bonus and total; the constructor sets
 * them and there are only getters, no setters.
 */
package com.dalletia.egyptianslotsfree.shop;

public class ShopItem {
	private String price;
	private String credits;
	private String bonus;
	private String total;

	public ShopItem(String price, String credits, String bonus, String total) {
		this.price = price;
		this.credits = credits;
		this.bonus = bonus;
		this.total = total;
	}

	public String getPrice() {
		return price;
	}
	public String getCredits() {
		return credits;
	}
	public String getBonus() {
		return bonus;
	}
	public String getTotal() {
		return total;
	}
}
