/*
 * Holds one entry of a theme list as text: its id, display name and picture address, each set
 * through a setter and returned unchanged.
 */
package com.velrorex.city.vo;

/**
 * 主题列表的一项
 */
public class ThemeList {
	String themeId;
	String name;
	String picUrl;

	public String getThemeId() {
		return themeId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
