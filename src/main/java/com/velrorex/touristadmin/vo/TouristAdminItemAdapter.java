/*
 * Serves as the object a list row view carries as its tag: three public TextViews for the row's
 * name, type and level, plus string copies of the record's other fields. The same fields cover
 * three record kinds: taId, hotelId and sceneryId each hold one kind's id, openTime,
 * bestTravelTime and suggestVisitTime match fields only Scenery has, and email and zip match
 * fields only Ta has.
 */
package com.velrorex.touristadmin.vo;

import android.widget.TextView;

/**
 * Row holder of the agency, scenery and hotel lists (tourist_admin_tourist_item): the three shown
 * texts, and the row's other fields kept for its detail screen. Set as the row view's tag.
 */
public class TouristAdminItemAdapter {

	/**
	 * Public and assigned directly by whatever inflates the row; each stays null until then, and
	 * setting text on a null one throws.
	 */
	public TextView
		touristAdmin_name,
		touristAdmin_type,
		touristAdmin_level;

	/**
	 * Unlike the views, these are package-private with getters and setters and hold nothing until
	 * set; a holder reused for another row keeps the earlier record's values in any field not
	 * overwritten.
	 */
	String regionName;
	String tel;
	String fax;
	String email;
	String website;
	String zip;
	String address;
	String taId;
	String hotelId;
	String sceneryId;
	String openTime;
	String bestTravelTime;
	String suggestVisitTime;

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTaId() {
		return taId;
	}

	public void setTaId(String taId) {
		this.taId = taId;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getBestTravelTime() {
		return bestTravelTime;
	}

	public void setBestTravelTime(String bestTravelTime) {
		this.bestTravelTime = bestTravelTime;
	}

	public String getSuggestVisitTime() {
		return suggestVisitTime;
	}

	public void setSuggestVisitTime(String suggestVisitTime) {
		this.suggestVisitTime = suggestVisitTime;
	}
}
