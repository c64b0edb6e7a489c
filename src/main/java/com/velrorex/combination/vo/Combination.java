/*
 * Holds the details of one combination product as fourteen String fields. Prices, counts and dates
 * are therefore carried as the text received, and any arithmetic or comparison needs an explicit
 * parse. Being Serializable lets the whole object be put into an Intent or Bundle and rebuilt on
 * the other side; every field is a String, so nothing extra is needed for that.
 */
package com.velrorex.combination.vo;

import java.io.Serializable;

/**
 * 组合产品详情 (getCombination)；整个对象作为 "combination" 传给预定页面
 */
public class Combination implements Serializable {
	/**
	 * Fixed version id for serialization. Keep it unchanged while the stored fields stay
	 * compatible; a serialized copy made under a different value fails to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	String combinationId;
	String name;
	String validityStartTime;
	String validityEndTime;
	String picUrl;
	/**
	 * price and marketPrice are text, so compare them only after parsing: as Strings, "100" orders
	 * before "99".
	 */
	String price;
	String marketPrice;
	String emoneySts;
	String saleNum;
	String soldOutNum;
	String effectTmeNum;
	String characteristic;
	String cost;
	String prompt;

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

	public String getValidityStartTime() {
		return validityStartTime;
	}

	public void setValidityStartTime(String validityStartTime) {
		this.validityStartTime = validityStartTime;
	}

	public String getValidityEndTime() {
		return validityEndTime;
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

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getEmoneySts() {
		return emoneySts;
	}

	public void setEmoneySts(String emoneySts) {
		this.emoneySts = emoneySts;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public String getSoldOutNum() {
		return soldOutNum;
	}

	public void setSoldOutNum(String soldOutNum) {
		this.soldOutNum = soldOutNum;
	}

	public void setEffectTmeNum(String effectTmeNum) {
		this.effectTmeNum = effectTmeNum;
	}

	public String getCharacteristic() {
		return characteristic;
	}

	public void setCharacteristic(String characteristic) {
		this.characteristic = characteristic;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
}
