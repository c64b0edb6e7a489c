/*
 * One line of a bonus history: its source, tab and tabId, amount, type and time, all kept as
 * strings.
 */
package com.velrorex.tourist.vo;

/**
 * 奖金明细：bonusType 1 奖励，2 使用
 */
public class Bonus {
	private String bonusId;
	private String source;
	private String tab;
	private String tabId;
	/**
	 * The amount is text, so parse it, for example with BigDecimal, before any arithmetic.
	 */
	private String bonusAmount;
	/**
	 * Test bonusType by value, as in "2".equals(bonusType). Strings other than 1 and 2 pass
	 * through unchecked.
	 */
	private String bonusType;
	private String bonusTime;

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setTab(String tab) {
		this.tab = tab;
	}
	public void setTabId(String tabId) {
		this.tabId = tabId;
	}
	public String getBonusAmount() {
		return bonusAmount;
	}
	public void setBonusAmount(String bonusAmount) {
		this.bonusAmount = bonusAmount;
	}
	public String getBonusType() {
		return bonusType;
	}
	public void setBonusType(String bonusType) {
		this.bonusType = bonusType;
	}
	public String getBonusTime() {
		return bonusTime;
	}
	public void setBonusTime(String bonusTime) {
		this.bonusTime = bonusTime;
	}
}
