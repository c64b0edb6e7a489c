/*
 * Holds one complaint about an enterprise together with its reply, plus the Result status of the
 * call that fetched it. All fields are strings as received. The class does not tie replySts to the
 * reply fields, so check replySts before showing replyContent or replyTime.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

/**
 * 投诉详情：replySts 0 待回复，1 已回复
 */
public class Complain {
	private Result result;
	private String complainId;
	private String title;
	private String enterpriseName;
	private String content;
	/**
	 * complainTime and replyTime are kept as received strings, with no parsing or ordering checks.
	 */
	private String complainTime;
	/**
	 * Compare by value, as in "0".equals(replySts). Strings other than 0 and 1 are stored
	 * unchecked.
	 */
	private String replySts;
	private String replyContent;
	private String replyTime;

	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public void setComplainId(String complainId) {
		this.complainId = complainId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getComplainTime() {
		return complainTime;
	}
	public void setComplainTime(String complainTime) {
		this.complainTime = complainTime;
	}
	public String getReplySts() {
		return replySts;
	}
	public void setReplySts(String replySts) {
		this.replySts = replySts;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public String getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
}
