/*
 * Holds the Result status of a recharge-list call and the list of CardMbrPay records. The list is
 * null until setLsCardMbrPay is called.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getCardMbrPayList 的结果
 */
public class CardMbrrPayListResult {
	private Result result;
	private List<CardMbrPay> lsCardMbrPay;

	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public void setLsCardMbrPay(List<CardMbrPay> lsCardMbrPay) {
		this.lsCardMbrPay = lsCardMbrPay;
	}
}
