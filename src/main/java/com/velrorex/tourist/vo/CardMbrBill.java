/*
 * Describes one consumption bill on a membership card. It holds the bill and card ids, enterprise
 * and card name, amount, status, and the pay, cancel, refund and creation times, all as strings.
 */
package com.velrorex.tourist.vo;

/**
 * 会员卡消费单（billSts：0新单 1已付款 2已取消 3已退款）
 */
public class CardMbrBill {
	private String billId;
	private String cardMbrId;
	private String enterpriseName;
	private String name;
	/**
	 * The amount is text. Parse it, for example with BigDecimal, to avoid float rounding in money
	 * sums.
	 */
	private String amount;
	/**
	 * Compare billSts by value against "0" to "3". Any other string is stored unchecked.
	 */
	private String billSts;
	/**
	 * The class does not enforce which of payTime, cancelTime and refundTime is filled for a given
	 * billSts, so check each one for null before using it.
	 */
	private String payTime;
	private String cancelTime;
	private String refundTime;
	private String creTime;

	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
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
	public String getBillSts() {
		return billSts;
	}
	public void setBillSts(String billSts) {
		this.billSts = billSts;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	public String getRefundTime() {
		return refundTime;
	}
	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}
	public String getCreTime() {
		return creTime;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
}
