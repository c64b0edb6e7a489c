/*
 * Holds the Result status of a card-list call and the list of CardMbrList rows. The list stays
 * null until setLsCardMbrList is called.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getCardMbrList 的结果
 */
public class CardMbrListResult {
	private Result result;
	private List<CardMbrList> lsCardMbrList;

	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public void setLsCardMbrList(List<CardMbrList> lsCardMbrList) {
		this.lsCardMbrList = lsCardMbrList;
	}
}
