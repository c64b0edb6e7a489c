package com.velrorex.gpscircume.vo;

/**
 * 场馆地图 (getTourMap): map id, name and the address of the map image.
 */
public class TourMap {
	String mapId;
	String name;
	String mapUrl;
	public void setMapId(String mapId) {
		this.mapId = mapId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}
}
