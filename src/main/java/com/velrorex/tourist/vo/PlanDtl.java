/*
 * Holds one detail row's ids and name as strings; tourId and name can be read back, while dtlId
 * and btypeId can only be set.
 */
package com.velrorex.tourist.vo;

/**
 * 计划明细：一个景点
 */
public class PlanDtl {
	private String dtlId;
	private String tourId;
	private String name;
	private String btypeId;

	public void setDtlId(String dtlId) {
		this.dtlId = dtlId;
	}
	public String getTourId() {
		return tourId;
	}
	public void setTourId(String tourId) {
		this.tourId = tourId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setBtypeId(String btypeId) {
		this.btypeId = btypeId;
	}
}
