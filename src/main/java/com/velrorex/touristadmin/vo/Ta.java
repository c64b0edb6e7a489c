/*
 * Holds one row's id, name, region, type and level names, contact details, zip and address as
 * strings, with plain accessors and no validation.
 */
package com.velrorex.touristadmin.vo;

/**
 * 旅行社 (one row of getTaList).
 */
public class Ta {
	/**
	 * Package-private fields let classes in this package set values without going through the
	 * setters.
	 */
	String taId;
	String name;
	String regionName;
	String typeName;
	String levelName;
	String tel;
	String fax;
	String email;
	String website;
	/**
	 * Kept as a string, so leading zeros and any format are preserved as received.
	 */
	String zip;
	String address;

	public String getTaId() {
		return taId;
	}

	public void setTaId(String taId) {
		this.taId = taId;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
