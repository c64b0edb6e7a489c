/*
 * Holds a Result and the list of Level rows; only the list has a getter, and it stays null until
 * set.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 等级列表: the reply of getLevelList.
 */
public class LevelListResult {
	Result result;
	List<Level> lsLevel;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Level> getLsLevel() {
		return lsLevel;
	}

	public void setLsLevel(List<Level> lsLevel) {
		this.lsLevel = lsLevel;
	}
}
