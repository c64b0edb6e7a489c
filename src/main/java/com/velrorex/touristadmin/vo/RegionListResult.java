/*
 * Holds a Result and the list of Region rows; only the list has a getter, and it stays null until
 * set.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 地区列表: the reply of getRegionList.
 */
public class RegionListResult {
	Result result;
	List<Region> lsRegion;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Region> getLsRegion() {
		return lsRegion;
	}

	public void setLsRegion(List<Region> lsRegion) {
		this.lsRegion = lsRegion;
	}
}
