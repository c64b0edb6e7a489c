/*
 * Holds one scenery's id, name, contact details, address and visiting times as strings with plain
 * getters and setters. Region, type and level are kept only as names. openTime, bestTravelTime and
 * suggestVisitTime are free text, so nothing here parses or compares them as times.
 */
package com.velrorex.touristadmin.vo;

/**
 * 景区 (one row of getSceneryList).
 */
public class Scenery {
	/**
	 * Fields are package-private, so classes in this package can assign them without the setters.
	 */
	String sceneryId;
	String name;
	String regionName;
	String typeName;
	String levelName;
	String tel;
	String fax;
	String openTime;
	String website;
	String bestTravelTime;
	String address;
	/**
	 * Like the other time fields, this is stored exactly as given, including null.
	 */
	String suggestVisitTime;

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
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

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getBestTravelTime() {
		return bestTravelTime;
	}

	public void setBestTravelTime(String bestTravelTime) {
		this.bestTravelTime = bestTravelTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSuggestVisitTime() {
		return suggestVisitTime;
	}

	public void setSuggestVisitTime(String suggestVisitTime) {
		this.suggestVisitTime = suggestVisitTime;
	}
}
