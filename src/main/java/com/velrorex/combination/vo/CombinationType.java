/*
 * Holds one product type as a display name and the typeId that identifies it, both as text.
 */
package com.velrorex.combination.vo;

/**
 * 产品类型 (getCombinationTypeList)
 */
public class CombinationType {
	String name;
	String typeId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
