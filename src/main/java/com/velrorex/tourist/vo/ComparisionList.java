/*
 * One comparison entry, with its id, name and vote count as strings.
 */
package com.velrorex.tourist.vo;

/**
 * 评比活动：voteCount 为本人的投票数
 */
public class ComparisionList {
	private String cpnId;
	private String name;
	/**
	 * The vote count is a string, so parse it before incrementing, comparing or summing it.
	 */
	private String voteCount;

	public String getCpnId() {
		return cpnId;
	}
	public void setCpnId(String cpnId) {
		this.cpnId = cpnId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getVoteCount() {
		return voteCount;
	}
	public void setVoteCount(String voteCount) {
		this.voteCount = voteCount;
	}
}
