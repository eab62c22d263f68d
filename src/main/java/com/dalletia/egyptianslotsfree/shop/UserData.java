/*
 * Plain string holder for one user's data; ShopAdapter gets one from the user store and parses its
 * credits as an integer. Name and email have setters only.
 */
package com.dalletia.egyptianslotsfree.shop;

public class UserData {
     private String name;
     private String email;
     private String credits;
     
     private String status;
     private String bonus;
     private String price;
     private String total;
     

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBonus() {
		return bonus;
	}
	public void setBonus(String bonus) {
		this.bonus = bonus;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getCredits() {
    	 // A missing credits value is replaced with "0" and kept, so later reads and integer
    	 // parsing see 0.
    	 if (credits == null) {
			credits = "0";
		}
		return credits;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setCredits(String credits) {
		this.credits = credits;
	}    
}
