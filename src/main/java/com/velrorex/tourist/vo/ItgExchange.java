/*
 * Holds one itg exchange record in twelve private String fields, each reached only through its
 * getter and setter. Numeric values such as exchangeNum and itgScore are text too, so any
 * arithmetic on them needs parsing first.
 */
package com.velrorex.tourist.vo;

public class ItgExchange {
	private String exchangeId;
	private String giftId;
	private String giftName;
	/**
	 * For exchangeNum and itgScore, Integer.parseInt throws NumberFormatException on empty or
	 * non-numeric values.
	 */
	private String exchangeNum;
	private String itgScore;
	private String csnName;
	private String csnAddr;
	private String csnPostalcode;
	private String csnTel;
	/**
	 * ItgExchangeItem has underscore-prefixed String fields with most of these names.
	 */
	private String exchangeSts;
	private String reason;
	private String applyTime;

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getExchangeNum() {
		return exchangeNum;
	}

	public void setExchangeNum(String exchangeNum) {
		this.exchangeNum = exchangeNum;
	}

	public String getItgScore() {
		return itgScore;
	}

	/**
	 * The setter for itgScore is named setiItgScore; it is the only method that writes that field,
	 * so code looking for setItgScore will not find it.
	 */
	public void setiItgScore(String itgScore) {
		this.itgScore = itgScore;
	}

	public String getCsnName() {
		return csnName;
	}

	public void setCsnName(String csnName) {
		this.csnName = csnName;
	}

	public String getCsnAddr() {
		return csnAddr;
	}

	public void setCsnAddr(String csnAddr) {
		this.csnAddr = csnAddr;
	}

	public String getCsnPostalcode() {
		return csnPostalcode;
	}

	public void setCsnPostalcode(String csnPostalcode) {
		this.csnPostalcode = csnPostalcode;
	}

	public String getCsnTel() {
		return csnTel;
	}

	public void setCsnTel(String csnTel) {
		this.csnTel = csnTel;
	}

	public String getExchangeSts() {
		return exchangeSts;
	}

	public void setExchangeSts(String exchangeSts) {
		this.exchangeSts = exchangeSts;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
}
