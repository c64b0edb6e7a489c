/*
 * Pairs the call's Result with the overall score and each item's score. Scores are Strings and
 * must be parsed before any comparison; getResult lets a caller check the status first.
 */
package com.velrorex.main.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * 总体点评：总分和各分项平均分。
 */
public class OverallCommentResult {
	Result result;
	String overallScore;
	List<OverallCommentDtl> lsOverallCommentDtl;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getOverallScore() {
		return overallScore;
	}

	public void setOverallScore(String overallScore) {
		this.overallScore = overallScore;
	}

	public List<OverallCommentDtl> getLsOverallCommentDtl() {
		return lsOverallCommentDtl;
	}

	public void setLsOverallCommentDtl(List<OverallCommentDtl> lsOverallCommentDtl) {
		this.lsOverallCommentDtl = lsOverallCommentDtl;
	}
}
