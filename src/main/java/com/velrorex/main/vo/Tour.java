/*
 * Holds the string attributes of one tour record: ids, names and types, times, contact and
 * location, media links, booking status and visit counts. It is Serializable so a whole instance
 * can travel in an Intent Bundle, as InPutCodeActivity does with putSerializable under the key
 * "info". All 25 fields are strings, including numeric-looking ones such as longitude, latitude,
 * lowestPrice and the two counts, so any parsing is left to whoever reads them. The accessors only
 * store and return references.
 */
package com.velrorex.main.vo;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so the object serializes with default
 * Java serialization and no custom code.
 */
public class Tour implements Serializable{

	/**
	 * Package-private fields, null until set, so a getter returns null for any attribute that was
	 * never assigned.
	 */
	String tourId,btypeId, name,stypeName,levelName, theme, suitPeople,averageCost,
  				openTime,bestTravelTime, suggestVisitTime, 
  				tel, address, traffic, longitude, latitude ,picUrl,synopsis,intro,
  				audioUrl, videoUrl,bookSts,lowestPrice,haveGoNum,wantGoNum;

	public String getTourId() {
		return tourId;
	}

	public void setTourId(String tourId) {
		this.tourId = tourId;
	}

	public String getWantGoNum() {
		return wantGoNum;
	}

	public void setWantGoNum(String wantGoNum) {
		this.wantGoNum = wantGoNum;
	}

	/**
	 * The count is kept as text; convert it before doing arithmetic, and expect null if it was
	 * never set.
	 */
	public String getHaveGoNum() {
		return haveGoNum;
	}

	public void setHaveGoNum(String haveGoNum) {
		this.haveGoNum = haveGoNum;
	}

	public String getBtypeId() {
		return btypeId;
	}

	public void setBtypeId(String btypeId) {
		this.btypeId = btypeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	/**
	 * Coordinates are returned as text exactly as set; no numeric check is made on either value.
	 */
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

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getBookSts() {
		return bookSts;
	}

	public void setBookSts(String bookSts) {
		this.bookSts = bookSts;
	}

	/**
	 * The price is text, so comparing two prices as strings orders them by character, not by
	 * amount; for example "90" sorts after "100".
	 */
	public String getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
}
