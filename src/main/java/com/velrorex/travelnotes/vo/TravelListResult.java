/*
 * Holds the rows of a travel-note list reply, exposed through one getter and one setter.
 */
package com.velrorex.travelnotes.vo;

import java.util.List;

/**
 * 游记列表的结果。
 */
public class TravelListResult {
	List<TravelList> lsTravelList;

	public List<TravelList> getLsTravelList() {
		return lsTravelList;
	}

	public void setLsTravelList(List<TravelList> lsTravelList) {
		this.lsTravelList = lsTravelList;
	}
}
