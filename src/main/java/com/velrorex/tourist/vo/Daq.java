/*
 * Holds the full record of one daq entry: its location names, type and level names, visitor
 * details, contact and traffic text, coordinates, descriptions, check status and creation time. It
 * also holds two lists, of DaqPic and DaqCheckModify entries. Every value is a String or a List
 * with a plain getter and setter. Because the class is Serializable, Java serialization writes all
 * of these fields, so each list element must be serializable too.
 */
package com.velrorex.tourist.vo;

import java.io.Serializable;
import java.util.List;

public class Daq implements Serializable {
	/**
	 * All fields are package-private; classes in the same package can read them without going
	 * through the getters.
	 */
	String daqId;
	String name;
	String provinceName;
	String cityName;
	String regionName;
	String commercialName;
	String trafficName;
	String landmark;
	String btypeName;
	String stypeName;
	String levelName;
	String theme;
	String suitPeople;
	String averageCost;
	/**
	 * These three fields use underscores, and so do their accessors, such as getOpen_time and
	 * setBest_travel_time.
	 */
	String open_time;
	String best_travel_time;
	String suggest_visit_time;
	String tel;
	String address;
	String traffic;
	/**
	 * Longitude and latitude are kept as text; converting them, for example with
	 * Double.parseDouble, throws on null or non-numeric input.
	 */
	String longitude;
	String latitude;
	String synopsis;
	String intro;
	/**
	 * chkSts, daqLevel and creTime also appear in DaqList, which carries only these three plus the
	 * id and name.
	 */
	String chkSts;
	String daqLevel;
	String creTime;
	/**
	 * Both lists stay null until a setter stores one.
	 */
	List<DaqPic> lsDaqPic;
	List<DaqCheckModify> lsDaqCheckModify;

	public String getDaqId() {
		return daqId;
	}

	public void setDaqId(String daqId) {
		this.daqId = daqId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getCommercialName() {
		return commercialName;
	}

	public void setCommercialName(String commercialName) {
		this.commercialName = commercialName;
	}

	public String getTrafficName() {
		return trafficName;
	}

	public void setTrafficName(String trafficName) {
		this.trafficName = trafficName;
	}

	public String getLandmark() {
		return landmark;
	}

	public void setLandmark(String landmark) {
		this.landmark = landmark;
	}

	public String getBtypeName() {
		return btypeName;
	}

	public void setBtypeName(String btypeName) {
		this.btypeName = btypeName;
	}

	public String getStypeName() {
		return stypeName;
	}

	public void setStypeName(String stypeName) {
		this.stypeName = stypeName;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getSuitPeople() {
		return suitPeople;
	}

	public void setSuitPeople(String suitPeople) {
		this.suitPeople = suitPeople;
	}

	public String getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(String averageCost) {
		this.averageCost = averageCost;
	}

	public String getOpen_time() {
		return open_time;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public String getBest_travel_time() {
		return best_travel_time;
	}

	public void setBest_travel_time(String best_travel_time) {
		this.best_travel_time = best_travel_time;
	}

	public String getSuggest_visit_time() {
		return suggest_visit_time;
	}

	public void setSuggest_visit_time(String suggest_visit_time) {
		this.suggest_visit_time = suggest_visit_time;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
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

	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getChkSts() {
		return chkSts;
	}

	public void setChkSts(String chkSts) {
		this.chkSts = chkSts;
	}

	public String getDaqLevel() {
		return daqLevel;
	}

	public void setDaqLevel(String daqLevel) {
		this.daqLevel = daqLevel;
	}

	public String getCreTime() {
		return creTime;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this object.
	 */
	public List<DaqPic> getLsDaqPic() {
		return lsDaqPic;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up here.
	 */
	public void setLsDaqPic(List<DaqPic> lsDaqPic) {
		this.lsDaqPic = lsDaqPic;
	}

	/**
	 * Like getLsDaqPic, this returns the stored list rather than a copy.
	 */
	public List<DaqCheckModify> getLsDaqCheckModify() {
		return lsDaqCheckModify;
	}

	public void setLsDaqCheckModify(List<DaqCheckModify> lsDaqCheckModify) {
		this.lsDaqCheckModify = lsDaqCheckModify;
	}
}
