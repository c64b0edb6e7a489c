/*
 * Records one bonus withdrawal request: the amount, bank, account number and name, phone, status,
 * reason and creation time, all as strings. It implements Serializable so that an instance can be
 * serialized whole.
 */
package com.velrorex.tourist.vo;

import java.io.Serializable;

/**
 * 奖金提现记录：withdrawalSts 0 待审核，1 付款成功，2 审核未通过
 */
public class BonusWithdrawal implements Serializable {
	/**
	 * A fixed stream version id. Changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String withdrawalId;
	/**
	 * The amount is text, so parse it before adding or comparing withdrawals.
	 */
	private String amount;
	private String bankAccount;
	private String bank;
	private String bankAccountName;
	private String tel;
	/**
	 * Any string is accepted here, not only 0, 1 or 2, so compare by value with equals.
	 */
	private String withdrawalSts;
	/**
	 * reason is stored independently of withdrawalSts, and nothing here clears it when the status
	 * is set.
	 */
	private String reason;
	private String creTime;

	public void setWithdrawalId(String withdrawalId) {
		this.withdrawalId = withdrawalId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getBank() {
		return bank;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getBankAccountName() {
		return bankAccountName;
	}
	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getWithdrawalSts() {
		return withdrawalSts;
	}
	public void setWithdrawalSts(String withdrawalSts) {
		this.withdrawalSts = withdrawalSts;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getCreTime() {
		return creTime;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
}
