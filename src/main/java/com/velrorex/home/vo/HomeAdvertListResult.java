/*
 * Pairs the advert call's Result with the adverts returned. getResult lets a caller check the
 * status before reading the list, which is null if never set.
 */
package com.velrorex.home.vo;

import com.velrorex.util.Result;

import java.util.List;

/**首页广告列表**/
public class HomeAdvertListResult {

	Result result;
	List<HomeAdvertList> lsHomeAdvertList;
	
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public List<HomeAdvertList> getLsHomeAdvertList() {
		return lsHomeAdvertList;
	}
	public void setLsHomeAdvertList(List<HomeAdvertList> lsHomeAdvertList) {
		this.lsHomeAdvertList = lsHomeAdvertList;
	}
	
}
