/*
 * Holds the list of TourPic entries for a picture list, through a plain getter and setter.
 */
package com.velrorex.main.vo;

import java.util.List;

/**
 * 图片列表的结果。
 */
public class TourPicListResult {
	List<TourPic> lsTourPic;

	public List<TourPic> getLsTourPic() {
		return lsTourPic;
	}

	public void setLsTourPic(List<TourPic> lsTourPic) {
		this.lsTourPic = lsTourPic;
	}
}
