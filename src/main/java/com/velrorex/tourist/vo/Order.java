/*
 * Holds one order in seventeen private String fields with getters and setters: the id, product
 * name, quantity, validity window, contact details, order, emoney and pay amounts, status, SMS
 * code, code URL, time and price. Amounts and counts are text, so comparing or adding them needs
 * parsing first.
 */
package com.velrorex.tourist.vo;

public class Order {
	private String orderId;
	private String pdtName;
	private String num;
	/**
	 * The validity start and end times are plain text; to compare them, parse them into dates
	 * first.
	 */
	private String validityStartTime;
	private String validityEndTime;
	private String contactor;
	private String cellphone;
	private String email;
	/**
	 * odrAmount, emoneyAmount and payAmount are stored separately; setting one never changes the
	 * others.
	 */
	private String odrAmount;
	private String emoneyId;
	private String emoneyAmount;
	private String payAmount;
	/**
	 * odrSts is plain text, and this class lists no status values.
	 */
	private String odrSts;
	private String smsCode;
	private String codeUrl;
	private String odrTime;
	private String price;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPdtName() {
		return pdtName;
	}

	public void setPdtName(String pdtName) {
		this.pdtName = pdtName;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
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

	public String getContactor() {
		return contactor;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	/**
	 * getCellphonee and getCellphone both return the cellphone field, so either can be called.
	 */
	public String getCellphonee() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOdrAmount() {
		return odrAmount;
	}

	public void setOdrAmount(String odrAmount) {
		this.odrAmount = odrAmount;
	}

	public String getEmoneyId() {
		return emoneyId;
	}

	public void setEmoneyId(String emoneyId) {
		this.emoneyId = emoneyId;
	}

	public String getEmoneyAmount() {
		return emoneyAmount;
	}

	public void setEmoneyAmount(String emoneyAmount) {
		this.emoneyAmount = emoneyAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getOdrSts() {
		return odrSts;
	}

	public void setOdrSts(String odrSts) {
		this.odrSts = odrSts;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getCodeUrl() {
		return codeUrl;
	}

	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}

	public String getOdrTime() {
		return odrTime;
	}

	public void setOdrTime(String odrTime) {
		this.odrTime = odrTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Returns the same cellphone field as getCellphonee; this getter's name is the one that
	 * matches setCellphone.
	 */
	public String getCellphone() {
		return cellphone;
	}

}
