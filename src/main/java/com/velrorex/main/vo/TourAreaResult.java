/*
 * Pairs the call's Result with one TourArea, which is null until setArea is called.
 */
package com.velrorex.main.vo;

import com.velrorex.util.Result;

/**
 * 景区详细信息的结果。
 */
public class TourAreaResult {
	Result result;
	TourArea area;

	public TourArea getArea() {
		return area;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public void setArea(TourArea area) {
		this.area = area;
	}
}
