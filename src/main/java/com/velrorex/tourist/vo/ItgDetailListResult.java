/*
 * Carries an itg detail reply: a Result, the total, used and surplus scores as text, and the list
 * of ItgDetail entries. The three scores are stored as given, with no arithmetic linking them.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

import java.util.List;

public class ItgDetailListResult {
	private Result result;
	private String totalItgScore;
	private String useItgScore;
	private String surplusItgScore;
	private List<ItgDetail> lsItgDetail;
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public String getTotalItgScore() {
		return totalItgScore;
	}
	public void setTotalItgScore(String totalItgScore) {
		this.totalItgScore = totalItgScore;
	}
	public String getUseItgScore() {
		return useItgScore;
	}
	public void setUseItgScore(String useItgScore) {
		this.useItgScore = useItgScore;
	}
	public String getSurplusItgScore() {
		return surplusItgScore;
	}
	public void setSurplusItgScore(String surplusItgScore) {
		this.surplusItgScore = surplusItgScore;
	}
	/**
	 * Returns the stored list itself, not a copy; it is null until setLsItgDetail runs.
	 */
	public List<ItgDetail> getLsItgDetail() {
		return lsItgDetail;
	}
	public void setLsItgDetail(List<ItgDetail> lsItgDetail) {
		this.lsItgDetail = lsItgDetail;
	}

	
	

}
