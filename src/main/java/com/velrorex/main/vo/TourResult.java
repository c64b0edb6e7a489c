/*
 * Pairs a Result with a Tour; each accessor stores or returns the reference unchanged, null until
 * set.
 */
package com.velrorex.main.vo;

import com.velrorex.util.Result;

public class TourResult {
   Result result;
   Tour tour;
public Tour getTour() {
	return tour;
}
public void setTour(Tour tour) {
	this.tour = tour;
}
public Result getResult() {
	return result;
}
public void setResult(Result result) {
	this.result = result;
}
}
