/*
 * Holds one review as text fields, with its item scores in lsCommentDtl. Dates and scores are
 * Strings as received, so an overallScore such as "4.5" must be parsed before averaging, and
 * commentTime and consumeDate before any date arithmetic.
 */
package com.velrorex.main.vo;

import java.util.List;

/**
 * 一条点评及其分项评分。
 */
public class Comment {
	String commentId;
	String commentTime;
	String consumeDate;
	String content;
	String nickname;
	String overallScore;
	/**
	 * Item scores of this review, kept by reference and null until set.
	 */
	List<CommentDtl> lsCommentDtl;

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

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOverallScore() {
		return overallScore;
	}

	public void setOverallScore(String overallScore) {
		this.overallScore = overallScore;
	}

	public List<CommentDtl> getLsCommentDtl() {
		return lsCommentDtl;
	}

	public void setLsCommentDtl(List<CommentDtl> lsCommentDtl) {
		this.lsCommentDtl = lsCommentDtl;
	}
}
