package com.velrorex.touristadmin.vo;

/**
 * 等级 of one object type (one row of getLevelList).
 */
public class Level {
	String levelId;
	String objType;
	String name;

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
