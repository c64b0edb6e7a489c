package com.velrorex.touristadmin.vo;

/**
 * 点评项: one score item of an object type.
 */
public class LyjCommentItem {
	String itemId;
	String itemName;

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
