/*
 * One recharge record for a membership card: the pay id, card membership id, enterprise and card
 * names, amount and creation time, all as strings.
 */
package com.velrorex.tourist.vo;

/**
 * 会员卡充值记录
 */
public class CardMbrPay {
	private String payId;
	private String cardMbrId;
	private String enterpriseName;
	private String name;
	/**
	 * The amount is text, so parse it, for example with BigDecimal, before adding records
	 * together.
	 */
	private String amount;
	private String creTime;

	public void setPayId(String payId) {
		this.payId = payId;
	}
	public String getCardMbrId() {
		return cardMbrId;
	}
	public void setCardMbrId(String cardMbrId) {
		this.cardMbrId = cardMbrId;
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
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCreTime() {
		return creTime;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
}
