/*
 * One picture of a resource, with its id, name and two URLs as strings. It is Serializable so that
 * a list of these pictures can be serialized.
 */
package com.velrorex.tourist.vo;

import java.io.Serializable;

/**
 * 资源图片：picUrlB 大图，picUrlS 小图
 */
public class DaqPic implements Serializable {
	/**
	 * A fixed stream version id. Changing it breaks deserialization of instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String picId;
	private String picUrlB;
	private String picUrlS;

	public void setName(String name) {
		this.name = name;
	}
	public String getPicId() {
		return picId;
	}
	public void setPicId(String picId) {
		this.picId = picId;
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
