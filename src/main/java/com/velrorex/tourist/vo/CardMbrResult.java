/*
 * Pairs a CardMbr with a Result so both travel as one object; because it is Serializable, each
 * field's type must also be serializable or Java serialization fails.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

import java.io.Serializable;

public class CardMbrResult implements Serializable {
	CardMbr cardMbr;
	Result result;

	public CardMbr getCardMbr() {
		return cardMbr;
	}

	public void setCardMbr(CardMbr cardMbr) {
		this.cardMbr = cardMbr;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

}
