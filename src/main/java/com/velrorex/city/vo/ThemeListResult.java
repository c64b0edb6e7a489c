/*
 * Wraps the list of theme entries; the setter stores the caller's list reference as it is, and the
 * getter returns that same reference.
 */
package com.velrorex.city.vo;

import java.util.List;

/**
 * getThemeList 的结果
 */
public class ThemeListResult {
	List<ThemeList> lsThemeList;

	public List<ThemeList> getLsThemeList() {
		return lsThemeList;
	}

	public void setLsThemeList(List<ThemeList> lsThemeList) {
		this.lsThemeList = lsThemeList;
	}
}
