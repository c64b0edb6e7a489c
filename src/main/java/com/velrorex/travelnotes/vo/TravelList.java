/*
 * Holds the data of one travel-note list entry, filled field by field by GetTravelListDao from the
 * SOAP reply. Every field is a String, including counts, days and cost. When filled by that DAO,
 * each value has passed through ConstantList.getString, so a missing value is "" rather than null.
 */
package com.velrorex.travelnotes.vo;

/******************************************************
 * 描述：游记列表<br>
 *******************************************************
 */
public class TravelList {

	/**游记Id*/
	String travelId;
	
	/**游记作者Id*/
	String touristId;
	
	/**游记作者名字*/
	String touristName;
	
	/**游记标题*/
	String title;
	
	/**旅游时间*/
	String travelTime;
	
	/**天数*/
	String days;
	
	/**URL*/
	String appUrl;
	
	/**人均花费*/
	String averageCost;
	
	/**图片URL*/
	String picUrl;
	
	/**赞人数*/
	String praiseHits;
	
	/**点击数*/
	String hits;
	
	/**审核状态*/
	String chkSts;
	
	/**创建时间*/
	String creTime;
	
	public String getTravelId() {
		return travelId;
	}

	public void setTravelId(String travelId) {
		this.travelId = travelId;
	}

	public String getTouristId() {
		return touristId;
	}

	public void setTouristId(String touristId) {
		this.touristId = touristId;
	}

	public String getTouristName(){
		return touristName;
	}
	
	public void setTouristName(String touristName){
		this.touristName = touristName;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTravelTime(){
		return travelTime;
	}
	
	public void setTravelTime(String travelTime){
		this.travelTime = travelTime;
	}

	/**
	 * Text form of the number of days; "" means the reply had no value, so callers that need a
	 * number must parse it and handle that case.
	 */
	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	/**
	 * Text form of the average cost, kept exactly as received with any decimals.
	 */
	public String getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(String averageCost) {
		this.averageCost = averageCost;
	}

	/**
	 * TravelNotesListAdapter passes this straight to ImageLoader.displayImage as the picture
	 * address.
	 */
	public String getPicUrl(){
		return picUrl;
	}
	
	public void setPicUrl(String picUrl){
		this.picUrl = picUrl;
	}
	
	public String getPraiseHits(){
		return praiseHits;
	}
	
	public void setPraiseHits(String praiseHits){
		this.praiseHits = praiseHits;
	}

	/**
	 * Click count as text, not parsed.
	 */
	public String getHits(){
		return hits;
	}
	
	public void setHits(String hits){
		this.hits = hits;
	}
	
	/**
	 * TravelNotesListAdapter copies this onto the row holder so it can be read back from the row's
	 * tag.
	 */
	public String getAppUrl(){
		return appUrl;
	}
	
	public void setAppUrl(String appUrl){
		this.appUrl = appUrl;
	}
	
	public String getChkSts(){
		return chkSts;
	}
	
	public void setChkSts(String chkSts){
		this.chkSts = chkSts;
	}
	
	/**
	 * Shown unchanged as the row's time text by TravelNotesListAdapter.
	 */
	public String getCreTime(){
		return creTime;
	}
	
	public void setCreTime(String creTime){
		this.creTime = creTime;
	}
}
