/*
 * Holds one plan's id, name, memo, creation time and its PlanDtl rows as plain fields; only the
 * name and the detail list can be read back, while planId, memo and creTime have setters only.
 */
package com.velrorex.tourist.vo;

import java.util.List;

/**
 * 旅游计划及其明细
 */
public class Plan {
	private String planId;
	private String name;
	private String memo;
	private String creTime;
	private List<PlanDtl> lsPlanDtl;

	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
	public List<PlanDtl> getLsPlanDtl() {
		return lsPlanDtl;
	}
	public void setLsPlanDtl(List<PlanDtl> lsPlanDtl) {
		this.lsPlanDtl = lsPlanDtl;
	}
}
