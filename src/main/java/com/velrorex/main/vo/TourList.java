/*
 * Holds one spot's list data as sixteen String fields. Coordinates, prices and times stay as the
 * text received, and nothing is parsed here.
 */
package com.velrorex.main.vo;

/**
 * 一个景点的列表信息；所有值都是服务器给的文本。
 */
public class TourList {
	String tourId;
	String name;
	String stypeName;
	String levelName;
	String averageCost;
	String openTime;
	String bestTravelTime;
	String suggestVisitTime;
	String tel;
	String address;
	/**
	 * MapActivity passes latitude and longitude to Double.valueOf to place its markers. Null,
	 * empty or non-numeric text throws there and that spot is skipped, so "30.28" works but
	 * "30°17'" does not.
	 */
	String longitude;
	String latitude;
	String picUrl;
	/**
	 * bookSts is a String, so test it with equals, since == compares references.
	 */
	String bookSts;
	String btypeId;
	/**
	 * This is text, and as Strings "100" orders before "99", so compare prices only after parsing.
	 */
	String lowestPrice;

	public String getTourId() {
		return tourId;
	}

	public void setTourId(String tourId) {
		this.tourId = tourId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStypeName(String stypeName) {
		this.stypeName = stypeName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setAverageCost(String averageCost) {
		this.averageCost = averageCost;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setBestTravelTime(String bestTravelTime) {
		this.bestTravelTime = bestTravelTime;
	}

	public void setSuggestVisitTime(String suggestVisitTime) {
		this.suggestVisitTime = suggestVisitTime;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getBookSts() {
		return bookSts;
	}

	public void setBookSts(String bookSts) {
		this.bookSts = bookSts;
	}

	public void setBtypeId(String btypeId) {
		this.btypeId = btypeId;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
}
