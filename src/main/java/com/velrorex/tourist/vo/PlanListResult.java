/*
 * Holds a Result and a list of PlanList rows; the Result can be set but not read back through this
 * class, and the list starts null.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getPlanList 的结果
 */
public class PlanListResult {
	private Result result;
	private List<PlanList> lsPlanList;

	public void setResult(Result result) {
		this.result = result;
	}
	public List<PlanList> getLsPlanList() {
		return lsPlanList;
	}
	public void setLsPlanList(List<PlanList> lsPlanList) {
		this.lsPlanList = lsPlanList;
	}
}
