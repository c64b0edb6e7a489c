/*
 * Holds a Result and one Plan, both null until set; only the Plan has a getter.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

/**
 * getPlan 的结果
 */
public class PlanResult {
	private Result result;
	private Plan plan;

	public void setResult(Result result) {
		this.result = result;
	}
	public Plan getPlan() {
		return plan;
	}
	public void setPlan(Plan plan) {
		this.plan = plan;
	}
}
