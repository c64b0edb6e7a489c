/*
 * Pairs a Result status with the list of StrategyList rows returned for a strategy list request.
 */
package com.velrorex.strategy.vo;

import java.util.ArrayList;
import java.util.List;

import com.velrorex.util.Result;

/**
 * getStrategyList 的结果；列表开始为空
 */
public class StrategyListResult {
	Result result;
	/**
	 * Callers can iterate over this list without a null check, unless setLsStrategyList is later
	 * handed null.
	 */
	List<StrategyList> lsStrategyList = new ArrayList<StrategyList>();

	public void setResult(Result result) {
		this.result = result;
	}

	public List<StrategyList> getLsStrategyList() {
		return lsStrategyList;
	}

	public void setLsStrategyList(List<StrategyList> lsStrategyList) {
		this.lsStrategyList = lsStrategyList;
	}
}
