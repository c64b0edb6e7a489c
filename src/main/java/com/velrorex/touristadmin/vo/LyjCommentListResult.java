/*
 * Holds a Result and the list of LyjComment rows; the Result cannot be read back here, and the
 * list starts null.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 点评列表: the reply of getCommentList.
 */
public class LyjCommentListResult {
	Result result;
	List<LyjComment> lsComment;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<LyjComment> getLsComment() {
		return lsComment;
	}

	public void setLsComment(List<LyjComment> lsComment) {
		this.lsComment = lsComment;
	}
}
