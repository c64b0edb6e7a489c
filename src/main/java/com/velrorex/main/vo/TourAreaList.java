/*
 * Holds one row of an area list as text: id, name, short introduction and picture address. The
 * same areaId field appears in TourArea.
 */
package com.velrorex.main.vo;

/**
 * 景区列表的一项。
 */
public class TourAreaList {
	String areaId;
	String name;
	String intro;
	String picUrl;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
