/*
 * Holds a Result and the list of LyjCommentItem rows; only the list can be read back, and it is
 * null until set.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 点评项列表: the reply of getCommentItemList.
 */
public class LyjCommentItemListResult {
	Result result;
	List<LyjCommentItem> lsCommentItem;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<LyjCommentItem> getLsCommentItem() {
		return lsCommentItem;
	}

	public void setLsCommentItem(List<LyjCommentItem> lsCommentItem) {
		this.lsCommentItem = lsCommentItem;
	}
}
