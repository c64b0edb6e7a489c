/*
 * Pairs the call's Result with the surrounding spots; MapActivity walks such TourCircum items and
 * reads each item's TourList.
 */
package com.velrorex.main.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * 景点周边列表的结果。
 */
public class TourCircumListResult {
	Result result;
	List<TourCircum> lsTourCircum;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<TourCircum> getLsTourCircum() {
		return lsTourCircum;
	}

	public void setLsTourCircum(List<TourCircum> lsTourCircum) {
		this.lsTourCircum = lsTourCircum;
	}
}
