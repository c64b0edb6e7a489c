/*
 * Holds the Result status and the list of ItgExchange records. The list stays null until
 * setLsItgExchange is called, so the getter can return null.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getItgExchangeList 的结果
 */
public class ItgExchangeListResult {
	private Result result;
	private List<ItgExchange> lsItgExchange;

	public void setResult(Result result) {
		this.result = result;
	}
	public List<ItgExchange> getLsItgExchange() {
		return lsItgExchange;
	}
	public void setLsItgExchange(List<ItgExchange> lsItgExchange) {
		this.lsItgExchange = lsItgExchange;
	}
}
