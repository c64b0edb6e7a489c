/*
 * Plain holder pairing a status Result with a TourMap, with one getter and one setter for each
 * field.
 */
package com.velrorex.gpscircume.vo;

import com.velrorex.util.Result;

public class TourMapResult {
	Result result;
	TourMap tourMap;
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public TourMap getTourMap() {
		return tourMap;
	}
	public void setTourMap(TourMap tourMap) {
		this.tourMap = tourMap;
	}
	

}
