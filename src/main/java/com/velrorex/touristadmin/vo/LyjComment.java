/*
 * Holds one comment's id, times, text and overall score as strings, plus the LyjCommentDtl item
 * scores that belong to it. commentId can only be set; the other fields can also be read.
 */
package com.velrorex.touristadmin.vo;

import java.util.List;

/**
 * 点评 (one row of getCommentList) with its item scores.
 */
public class LyjComment {
	String commentId;
	String commentTime;
	String consumeDate;
	String content;
	String overallScore;
	/**
	 * Stored by reference as passed in, so it is null until set and changes made through
	 * getLsCommentDtl affect this object.
	 */
	List<LyjCommentDtl> lsCommentDtl;

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getConsumeDate() {
		return consumeDate;
	}

	public void setConsumeDate(String consumeDate) {
		this.consumeDate = consumeDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOverallScore() {
		return overallScore;
	}

	public void setOverallScore(String overallScore) {
		this.overallScore = overallScore;
	}

	public List<LyjCommentDtl> getLsCommentDtl() {
		return lsCommentDtl;
	}

	public void setLsCommentDtl(List<LyjCommentDtl> lsCommentDtl) {
		this.lsCommentDtl = lsCommentDtl;
	}
}
