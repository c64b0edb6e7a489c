/*
 * Holds one advice entry and its reply, plus the Result status of the call that fetched it. The
 * class does not tie replySts to replyContent or replyTime. A caller that shows a reply should
 * therefore check replySts first.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

/**
 * 咨询建议详情：replySts 0 待回复，1 已回复
 */
public class Advice {
	private Result result;
	private String adviceId;
	private String title;
	private String content;
	/**
	 * adviceTime and replyTime are kept as received strings, with no parsing.
	 */
	private String adviceTime;
	/**
	 * Because this is a string, test it with "1".equals(replySts) rather than ==. Values other
	 * than 0 and 1 are stored unchecked.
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
	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAdviceTime() {
		return adviceTime;
	}
	public void setAdviceTime(String adviceTime) {
		this.adviceTime = adviceTime;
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
