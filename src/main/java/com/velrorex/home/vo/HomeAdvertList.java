/*
 * Holds one home-page advert as text: title, picture address, detail address dtlUrl and creation
 * time, each set through its setter and returned unchanged.
 */
package com.velrorex.home.vo;

/**首页广告**/
public class HomeAdvertList {

	String advertId;
	String title;
	String picUrl;
	String dtlUrl;
	String creTime;
	
	public void setAdvertId(String advertId) {
		this.advertId = advertId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getDtlUrl() {
		return dtlUrl;
	}
	public void setDtlUrl(String dtlUrl) {
		this.dtlUrl = dtlUrl;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
	
}
