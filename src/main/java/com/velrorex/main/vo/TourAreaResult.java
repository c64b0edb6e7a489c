package com.velrorex.main.vo;

/**
 * 景区详细信息的结果。
 */
public class TourAreaResult {
	TourArea area;

	public TourArea getArea() {
		return area;
	}

	public void setArea(TourArea area) {
		this.area = area;
	}
}
