/*
 * Holds one hotel's id, name, contact details and address as strings with plain accessors. Region,
 * type and level are kept only as the name strings regionName, typeName and levelName, with no ids
 * for them.
 */
package com.velrorex.touristadmin.vo;

/**
 * 酒店 (one row of getHotelList).
 */
public class Hotel {
	/**
	 * Package-private, so classes in this package can assign these directly as well as through the
	 * setters.
	 */
	String hotelId;
	String name;
	String regionName;
	String typeName;
	String levelName;
	String tel;
	String fax;
	String website;
	String address;

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
