/*
 * Order details held as sixteen string fields, amounts, times and status included, so any parsing
 * or number formatting is left to whoever reads them. Implementing Serializable lets an instance
 * be written with Java serialization, for example as an Intent extra.
 */
package com.velrorex.combination.vo;

import java.io.Serializable;

public class OrderInfo implements Serializable{
	
	/**
	 * Fixed at 1 so Java serialization does not derive a version from the class shape; data
	 * written before a field is added still reads back, with the new field left null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields have package access, so other classes in com.velrorex.combination.vo can read and set
	 * them without the accessors.
	 */
	String orderId;
	String pdtName;
	String validityStartTime;
	String validityEndTime;
	String num;
	String contactor;
	String cellphone;
	String email;
	String odrAmount;
	String emoneyId;
	String emoneyAmount;
	String payAmount;
	String odrSts;
	String smsCode;
	String codeUrl;
	String odrTime;
	
	/**
	 * Accessors store and return values unchanged with no checks, so any field may be null.
	 */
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
	public String getCellphone() {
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
	
	

}
