package com.velrorex.touristadmin.vo;

/**
 * 类别 of one object type (one row of getTypeList).
 */
public class Type {
	String typeId;
	String objType;
	String name;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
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
