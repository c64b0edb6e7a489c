/*
 * Holds one city as its id and display name, both plain text with no checks.
 */
package com.velrorex.home.vo;

/**城市**/
public class VelrorexCity {

	String cityId;
	String name;
	
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
