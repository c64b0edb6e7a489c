/*
 * Holds the full details of one area as thirteen String fields, including addresses for its
 * picture, audio and video. Being Serializable lets it travel whole in an Intent extra, and
 * because every field is a String it serializes without extra work.
 */
package com.velrorex.main.vo;

import java.io.Serializable;

/**
 * 景区详细信息。Serializable，可放进 Intent 的 "info"。
 */
public class TourArea implements Serializable {
	/**
	 * Fixed serial version; a copy serialized under a different value fails to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	String areaId;
	String tourId;
	String name;
	String mapId;
	String mapUrl;
	/**
	 * mapX and mapY are text, so parse them before any arithmetic.
	 */
	String mapX;
	String mapY;
	String picUrl;
	String intro;
	/**
	 * audioUrl and videoUrl stay null until set, so check them before use.
	 */
	String audioUrl;
	String videoUrl;
	String areaDbType;
	String areaDbIP;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setTourId(String tourId) {
		this.tourId = tourId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}

	public void setMapX(String mapX) {
		this.mapX = mapX;
	}

	public void setMapY(String mapY) {
		this.mapY = mapY;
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

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getAreaDbType() {
		return areaDbType;
	}

	public void setAreaDbType(String areaDbType) {
		this.areaDbType = areaDbType;
	}

	public String getAreaDbIP() {
		return areaDbIP;
	}

	public void setAreaDbIP(String areaDbIP) {
		this.areaDbIP = areaDbIP;
	}
}
