/*
 * Pairs the call's Result with the product types returned, kept as one list reference that stays
 * null until its setter runs.
 */
package com.velrorex.combination.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getCombinationTypeList 的结果
 */
public class CombinationTypeResult {
	Result result;
	List<CombinationType> lsCombinationType;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<CombinationType> getLsCombinationType() {
		return lsCombinationType;
	}

	public void setLsCombinationType(List<CombinationType> lsCombinationType) {
		this.lsCombinationType = lsCombinationType;
	}
}
