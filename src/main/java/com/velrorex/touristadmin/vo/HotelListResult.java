/*
 * Holds a Result and the list of Hotel rows; only the list can be read back, and it starts null
 * until set.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 酒店列表: the reply of getHotelList.
 */
public class HotelListResult {
	Result result;
	List<Hotel> lsHotel;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Hotel> getLsHotel() {
		return lsHotel;
	}

	public void setLsHotel(List<Hotel> lsHotel) {
		this.lsHotel = lsHotel;
	}
}
