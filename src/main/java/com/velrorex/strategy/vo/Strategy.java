/*
 * Carries the details of one strategy guide as plain string fields: its title, version, pictures,
 * theme, level, season, cost, intro, reason, traffic, memo and counters. Every value, including
 * counts and times, is kept exactly as set, with no parsing or checks. It implements Serializable
 * so it can be serialized together with an enclosing StrategyResult.
 */
package com.velrorex.strategy.vo;

import java.io.Serializable;

/**
 * 攻略详情：getStrategy 的结果，随 StrategyResult 传给 MyFragmentActivity
 */
public class Strategy implements Serializable {
	/**
	 * A fixed stream version id. If this id changed, instances serialized earlier would fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	String strategyId;
	String title;
	String version;
	/**
	 * Picture and guide map addresses are stored as given; nothing here checks that they are
	 * well-formed URLs.
	 */
	String appPicUrl;
	String theme;
	String guideMapUrl;
	/**
	 * level, circum, season, cost and consume are free text; no numeric range or fixed set of
	 * values is enforced.
	 */
	String level;
	String circum;
	String season;
	String cost;
	String consume;
	String intro;
	String reason;
	String traffic;
	String memo;
	/**
	 * updateTime keeps whatever string the setter received, so any date handling must parse it
	 * first.
	 */
	String updateTime;
	/**
	 * The download and hit counts are strings, so parse them before you compare or add them.
	 */
	String downloadNum;
	String hits;

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAppPicUrl() {
		return appPicUrl;
	}

	public void setAppPicUrl(String appPicUrl) {
		this.appPicUrl = appPicUrl;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getGuideMapUrl() {
		return guideMapUrl;
	}

	public void setGuideMapUrl(String guideMapUrl) {
		this.guideMapUrl = guideMapUrl;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCircum() {
		return circum;
	}

	public void setCircum(String circum) {
		this.circum = circum;
	}

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getConsume() {
		return consume;
	}

	public void setConsume(String consume) {
		this.consume = consume;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getUpdateTime() {
		return updateTime;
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
