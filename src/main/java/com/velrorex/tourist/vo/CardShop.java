/*
 * One shop where a membership card applies, with its id, name, address and phone as strings. It is
 * Serializable so that CardMbr's shop list can be serialized along with the card.
 */
package com.velrorex.tourist.vo;

import java.io.Serializable;

/**
 * 会员卡门店
 */
public class CardShop implements Serializable {
	/**
	 * A fixed stream version id. Changing it breaks deserialization of instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String address;
	private String name;
	private String shopId;
	private String tel;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
}
