/*
 * Carries one specialty item as six String fields set one by one through setters. Nothing is
 * checked, parsed or converted, so every getter returns the last value set, or null if its setter
 * was never called.
 */
package com.velrorex.city.vo;

/**
 * 特产：getSpecialty / getThemeSpecialtyList 的一项
 */
public class Specialty {
	String specialtyId;
	String name;
	String typeName;
	String picUrl;
	String synopsis;
	String intro;

	public String getSpecialtyId() {
		return specialtyId;
	}

	public void setSpecialtyId(String specialtyId) {
		this.specialtyId = specialtyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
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
}
