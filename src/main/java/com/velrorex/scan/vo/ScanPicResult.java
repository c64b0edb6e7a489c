/*
 * A Serializable holder for one picture-scan reply, with the status Result, objType, and the Tour
 * or TourArea that ScanPicDao.getResult fills; any section missing from the reply stays null.
 */
package com.velrorex.scan.vo;

import com.velrorex.main.vo.Tour;
import com.velrorex.main.vo.TourArea;
import com.velrorex.util.Result;

import java.io.Serializable;

public class ScanPicResult implements Serializable{
	
	Result result;
	String objType;
	Tour tour;
	TourArea tourArea;
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public String getObjType() {
		return objType;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public Tour getTour() {
		return tour;
	}
	public void setTour(Tour tour) {
		this.tour = tour;
	}
	public TourArea getTourArea() {
		return tourArea;
	}
	public void setTourArea(TourArea tourArea) {
		this.tourArea = tourArea;
	}
	
	
	
}
