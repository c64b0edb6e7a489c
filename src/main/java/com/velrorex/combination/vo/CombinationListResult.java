/*
 * Pairs the list call's Result with the rows it returned. The list is kept by reference, so
 * changes made through getLsCombination show up in this object.
 */
package com.velrorex.combination.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getCombinationList 的结果
 */
public class CombinationListResult {
	Result result;
	List<CombinationList> lsCombination;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<CombinationList> getLsCombination() {
		return lsCombination;
	}

	public void setLsCombination(List<CombinationList> lsCombination) {
		this.lsCombination = lsCombination;
	}
}
