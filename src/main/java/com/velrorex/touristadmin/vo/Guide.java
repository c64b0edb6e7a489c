/*
 * Holds one guide's fields as strings, each with a plain getter and setter and no parsing. Every
 * field is a String, so default Java serialization covers the whole object without custom code.
 */
package com.velrorex.touristadmin.vo;

import java.io.Serializable;

/**
 * 导游 (one row of getGuideList); passed to the detail screen as a Serializable extra.
 */
public class Guide implements Serializable {
	/**
	 * An explicit value stops the serialized form's id from being computed from the class shape,
	 * so adding a field does not by itself make earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are package-private, so classes in this package can read and write them directly,
	 * bypassing the setters.
	 */
	String guideId;
	String name;
	String icNo;
	String sex;
	String national;
	String language;
	String languageLevel;
	String guideLevel;
	String guideStar;
	String guideStarTime;
	String workProperty;
	/**
	 * Kept as a plain string; nothing here checks that it is a valid address.
	 */
	String picUrl;

	public String getGuideId() {
		return guideId;
	}

	public void setGuideId(String guideId) {
		this.guideId = guideId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcNo() {
		return icNo;
	}

	public void setIcNo(String icNo) {
		this.icNo = icNo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNational() {
		return national;
	}

	public void setNational(String national) {
		this.national = national;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguageLevel() {
		return languageLevel;
	}

	public void setLanguageLevel(String languageLevel) {
		this.languageLevel = languageLevel;
	}

	public String getGuideLevel() {
		return guideLevel;
	}

	public void setGuideLevel(String guideLevel) {
		this.guideLevel = guideLevel;
	}

	public String getGuideStar() {
		return guideStar;
	}

	public void setGuideStar(String guideStar) {
		this.guideStar = guideStar;
	}

	public String getGuideStarTime() {
		return guideStarTime;
	}

	public void setGuideStarTime(String guideStarTime) {
		this.guideStarTime = guideStarTime;
	}

	public String getWorkProperty() {
		return workProperty;
	}

	public void setWorkProperty(String workProperty) {
		this.workProperty = workProperty;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
