/*
 * Plain string holder with accessors for dtlId, name, itemScore and commentId; nothing is checked
 * or converted, so each getter returns exactly what its setter last stored, or null if it was
 * never set.
 */
package com.velrorex.main.vo;

public class CommentDtl {
	String dtlId,name,itemScore,commentId;
	
	public String getDtlIde() {
		return dtlId;
	}
	public void setDtlId(String dtlId) {
		this.dtlId = dtlId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getItemScore() {
		return itemScore;
	}
	public void setItemScore(String itemScore) {
		this.itemScore = itemScore;
	}
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
}
