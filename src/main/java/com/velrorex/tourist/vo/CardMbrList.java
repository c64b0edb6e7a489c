/*
 * One row of the membership card list. It holds the membership and card ids, enterprise and card
 * names, picture and code URLs, and the remaining prepaid balance, all as strings. These are a
 * subset of the fields that CardMbr holds.
 */
package com.velrorex.tourist.vo;

/**
 * 会员卡列表的一行（getCardMbrList）
 */
public class CardMbrList {
	private String cardMbrId;
	private String cardId;
	private String enterpriseName;
	private String name;
	private String picUrl;
	private String codeUrl;
	/**
	 * The balance is sent as text, so parse it before comparing or summing across rows.
	 */
	private String surplusPrestore;

	public String getCardMbrId() {
		return cardMbrId;
	}
	public void setCardMbrId(String cardMbrId) {
		this.cardMbrId = cardMbrId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getCodeUrl() {
		return codeUrl;
	}
	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}
	public String getSurplusPrestore() {
		return surplusPrestore;
	}
	public void setSurplusPrestore(String surplusPrestore) {
		this.surplusPrestore = surplusPrestore;
	}
}
