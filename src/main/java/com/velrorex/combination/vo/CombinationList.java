/*
 * Holds one row of the combination list as nine String fields, each named as in Combination.
 * Unlike Combination, it is not Serializable, so it cannot be put into an Intent as a Serializable
 * extra.
 */
package com.velrorex.combination.vo;

/**
 * 组合产品列表的一项 (getCombinationList)
 */
public class CombinationList {
	String combinationId;
	String name;
	String validityStartTime;
	String validityEndTime;
	String picUrl;
	/**
	 * This is text, as in Combination; parse it before comparing or summing.
	 */
	String price;
	String emoneySts;
	String saleNum;
	String soldOutNum;

	public String getCombinationId() {
		return combinationId;
	}

	public void setCombinationId(String combinationId) {
		this.combinationId = combinationId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValidityStartTime(String validityStartTime) {
		this.validityStartTime = validityStartTime;
	}

	public void setValidityEndTime(String validityEndTime) {
		this.validityEndTime = validityEndTime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setEmoneySts(String emoneySts) {
		this.emoneySts = emoneySts;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public void setSoldOutNum(String soldOutNum) {
		this.soldOutNum = soldOutNum;
	}
}
