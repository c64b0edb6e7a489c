/*
 * Pairs a circumId and a distance string with a TourList reference; each accessor stores or
 * returns the value unchanged, null until set.
 */
package com.velrorex.main.vo;

public class TourCircum {
     String circumId,distance;
     TourList tourlist;
	public String getCircumId() {
		return circumId;
	}
	public void setCircumId(String circumId) {
		this.circumId = circumId;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public TourList getTourList() {
		return tourlist;
	}
	public void setTourList(TourList tourlist) {
		this.tourlist = tourlist;
	}
}
