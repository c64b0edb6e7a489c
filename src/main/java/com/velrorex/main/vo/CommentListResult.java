/*
 * Pairs the call's Result with the reviews returned, stored and handed back as the same list
 * reference.
 */
package com.velrorex.main.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * 点评列表的结果。
 */
public class CommentListResult {
	Result result;
	List<Comment> lsComment;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Comment> getLsComment() {
		return lsComment;
	}

	public void setLsComment(List<Comment> lsComment) {
		this.lsComment = lsComment;
	}
}
