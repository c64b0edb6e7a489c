/*
 * Pairs the call's Result with emoneyAmount, which is kept as text so no rounding happens; it
 * stays null until setEmoneyAmount is called.
 */
package com.velrorex.combination.vo;

import com.velrorex.util.Result;

/**
 * checkEmoney 的结果；emoneyAmount 未读到时为 null
 */
public class CheckEmoneyResult {
	Result result;
	String emoneyAmount;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getEmoneyAmount() {
		return emoneyAmount;
	}

	public void setEmoneyAmount(String emoneyAmount) {
		this.emoneyAmount = emoneyAmount;
	}
}
