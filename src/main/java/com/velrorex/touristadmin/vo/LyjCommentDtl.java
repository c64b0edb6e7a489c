/*
 * Holds one item's name and score as strings together with its comment's id; commentId can only be
 * set here, and the score is never parsed.
 */
package com.velrorex.touristadmin.vo;

/**
 * 点评明细: one item score of a comment.
 */
public class LyjCommentDtl {
	String commentId;
	String itemScore;
	String itemName;

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getItemScore() {
		return itemScore;
	}

	public void setItemScore(String itemScore) {
		this.itemScore = itemScore;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
