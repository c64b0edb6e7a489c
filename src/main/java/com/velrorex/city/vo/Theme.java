/*
 * Holds a theme as text fields plus the Result of the call that produced it. objType is a String,
 * so any test of it must compare text such as "1" or "2", not numbers.
 */
package com.velrorex.city.vo;

import com.velrorex.util.Result;

/**
 * 主题：getTheme 的结果；objType 1 跟团游 2 特产
 */
public class Theme {
	String themeId;
	String typeId;
	String name;
	String picUrl;
	String intro;
	String objType;
	/**
	 * Status of the call that returned this theme, stored alongside the data rather than wrapping
	 * it.
	 */
	Result result;

	public String getThemeId() {
		return themeId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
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

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public void setResult(Result result) {
		this.result = result;
	}
}
