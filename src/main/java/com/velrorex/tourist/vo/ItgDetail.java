/*
 * One line of a points history: its source, tab and tabId, score, type and time, all strings. It
 * has the same shape as Bonus, but for points.
 */
package com.velrorex.tourist.vo;

/**
 * 积分明细：itgType 1 奖励，2 使用
 */
public class ItgDetail {
	private String itgId;
	private String source;
	private String tab;
	private String tabId;
	/**
	 * The score is text, so parse it before adding entries up.
	 */
	private String itgScore;
	/**
	 * Compare itgType by value, as in "1".equals(itgType). Any other string passes through
	 * unchecked.
	 */
	private String itgType;
	private String itgTime;

	public void setItgId(String itgId) {
		this.itgId = itgId;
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
	public String getItgScore() {
		return itgScore;
	}
	public void setItgScore(String itgScore) {
		this.itgScore = itgScore;
	}
	public String getItgType() {
		return itgType;
	}
	public void setItgType(String itgType) {
		this.itgType = itgType;
	}
	public String getItgTime() {
		return itgTime;
	}
	public void setItgTime(String itgTime) {
		this.itgTime = itgTime;
	}
}
