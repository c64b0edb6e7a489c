/*
 * Holds a Result and the list of Scenery rows; only the list can be read back, and it is null
 * until set.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 景区列表: the reply of getSceneryList.
 */
public class SceneryListResult {
	Result result;
	List<Scenery> lsScenery;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Scenery> getLsScenery() {
		return lsScenery;
	}

	public void setLsScenery(List<Scenery> lsScenery) {
		this.lsScenery = lsScenery;
	}
}
