/*
 * Holds a region's id and name as strings; RegionAdapter shows the name and hands the regionId to
 * each row's holder.
 */
package com.velrorex.touristadmin.vo;

/**
 * 地区 (one row of getRegionList).
 */
public class Region {
	String regionId;
	String name;

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
