/*
 * Holds the id, name and creation time of one plan row as strings, each with a plain getter and
 * setter and no parsing or validation.
 */
package com.velrorex.tourist.vo;

/**
 * 计划列表的一行
 */
public class PlanList {
	private String planId;
	private String name;
	private String creTime;

	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCreTime() {
		return creTime;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
}
