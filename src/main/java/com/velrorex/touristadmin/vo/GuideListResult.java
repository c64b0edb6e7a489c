/*
 * Holds a Result and the list of Guide rows; the Result has a setter but no getter here, and the
 * list is returned as stored.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 导游列表: the reply of getGuideList.
 */
public class GuideListResult {
	Result result;
	List<Guide> lsGuide;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Guide> getLsGuide() {
		return lsGuide;
	}

	public void setLsGuide(List<Guide> lsGuide) {
		this.lsGuide = lsGuide;
	}
}
