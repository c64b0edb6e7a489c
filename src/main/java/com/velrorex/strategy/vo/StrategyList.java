/*
 * One row of a strategy list. It holds the id, title, picture URL, version, update time, download
 * count and hit count, all as strings. Unlike Strategy it does not implement Serializable, so it
 * cannot be written to an object stream as it is.
 */
package com.velrorex.strategy.vo;

/**
 * 攻略列表的一项
 */
public class StrategyList {
	String strategyId;
	String title;
	String picUrl;
	String version;
	String updateTime;
	String downloadNum;
	String hits;

	public String getStrategyId() {
		return strategyId;
	}

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setDownloadNum(String downloadNum) {
		this.downloadNum = downloadNum;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}
}
