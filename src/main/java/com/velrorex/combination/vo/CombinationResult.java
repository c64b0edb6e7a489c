/*
 * Pairs the call's Result with one Combination, which stays null until setCombination is called.
 */
package com.velrorex.combination.vo;

import com.velrorex.util.Result;

/**
 * getCombination 的结果
 */
public class CombinationResult {
	Result result;
	Combination combination;

	public void setResult(Result result) {
		this.result = result;
	}

	public Combination getCombination() {
		return combination;
	}

	public void setCombination(Combination combination) {
		this.combination = combination;
	}
}
