/*
 * Holds one rated item of the overall review: its name and its score, both as text.
 */
package com.velrorex.main.vo;

/**
 * 总体点评的一个分项。
 */
public class OverallCommentDtl {
	String name;
	String itemScore;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getItemScore() {
		return itemScore;
	}

	public void setItemScore(String itemScore) {
		this.itemScore = itemScore;
	}
}
