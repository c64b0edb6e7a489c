/*
 * Holds the Result status of a bill-list call and the list of CardMbrBill rows. The list is null
 * until setLsCardMbrBill is called.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getCardMbrBillList 的结果
 */
public class CardMbrBillListResult {
	private Result result;
	private List<CardMbrBill> lsCardMbrBill;

	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public void setLsCardMbrBill(List<CardMbrBill> lsCardMbrBill) {
		this.lsCardMbrBill = lsCardMbrBill;
	}
}
