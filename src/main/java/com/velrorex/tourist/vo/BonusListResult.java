/*
 * Carries a bonus-list reply: a Result, the total and surplus bonus amounts as text, and the list
 * of Bonus entries, each with a plain getter and setter.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

import java.util.List;

public class BonusListResult {
	Result result;
	String totalBonus;
	String surplusBonus;
	List<Bonus> lsBonus;
	
	
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}

	
	public String getTotalBonus() {
		return totalBonus;
	}
	public void setTotalBonus(String totalBonus) {
		this.totalBonus = totalBonus;
	}
	public String getSurplusBonus() {
		return surplusBonus;
	}
	public void setSurplusBonus(String surplusBonus) {
		this.surplusBonus = surplusBonus;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller's edits change this object; it is
	 * null until setLsBonus runs.
	 */
	public List<Bonus> getLsBonus() {
		return lsBonus;
	}
	public void setLsBonus(List<Bonus> lsBonus) {
		this.lsBonus = lsBonus;
	}
	
	
	
}
