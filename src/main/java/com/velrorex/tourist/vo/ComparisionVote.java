/*
 * Holds one vote record in seven String fields, each with a getter and setter. Every value is kept
 * as text, including the vote and check times and the check status, so callers must parse them
 * before any date or status logic.
 */
package com.velrorex.tourist.vo;

public class ComparisionVote {
	/**
	 * Fields are package-private, so code in com.velrorex.tourist.vo can read and write them
	 * without the accessors.
	 */
	String voteId;//投票ID
	String tourName;	//旅行社名
	String voteType;	//投票类型
	String content;		//内容
	String voteTime;	//投票时间
	String chkSts;	//审核状态
	String chkTime;//审核时间
	public String getVoteId() {
		return voteId;
	}
	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}
	public String getTourName() {
		return tourName;
	}
	public void setTourName(String tourName) {
		this.tourName = tourName;
	}
	public String getVoteType() {
		return voteType;
	}
	public void setVoteType(String voteType) {
		this.voteType = voteType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getVoteTime() {
		return voteTime;
	}
	public void setVoteTime(String voteTime) {
		this.voteTime = voteTime;
	}
	public String getChkSts() {
		return chkSts;
	}
	public void setChkSts(String chkSts) {
		this.chkSts = chkSts;
	}
	public String getChkTime() {
		return chkTime;
	}
	public void setChkTime(String chkTime) {
		this.chkTime = chkTime;
	}
	
	
}
