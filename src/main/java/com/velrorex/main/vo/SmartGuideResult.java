/*
 * Pairs the call's Result with two lists: nearby spots as TourList and nearby areas as
 * TourAreaList. Each list is stored by reference and stays null until its setter runs.
 */
package com.velrorex.main.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * 智能导览结果：附近景点和景区。
 */
public class SmartGuideResult {
	Result result;
	List<TourList> lsTourList;
	List<TourAreaList> lsTourAreaList;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<TourList> getLsTourList() {
		return lsTourList;
	}

	public void setLsTourList(List<TourList> lsTourList) {
		this.lsTourList = lsTourList;
	}

	public void setLsTourAreaList(List<TourAreaList> lsTourAreaList) {
		this.lsTourAreaList = lsTourAreaList;
	}
}
