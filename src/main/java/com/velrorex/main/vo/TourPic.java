/*
 * Holds one picture's id, its name and two addresses, picUrlB and picUrlS, all as text returned
 * exactly as set.
 */
package com.velrorex.main.vo;

/**
 * 一张图片：picUrlB 大图，picUrlS 小图。
 */
public class TourPic {
	String picId;
	String name;
	String picUrlB;
	String picUrlS;

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrlB() {
		return picUrlB;
	}

	public void setPicUrlB(String picUrlB) {
		this.picUrlB = picUrlB;
	}

	public String getPicUrlS() {
		return picUrlS;
	}

	public void setPicUrlS(String picUrlS) {
		this.picUrlS = picUrlS;
	}
}
