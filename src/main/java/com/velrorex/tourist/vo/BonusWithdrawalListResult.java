/*
 * Holds the Result status and the list of BonusWithdrawal records. The list stays null until
 * setLsBonusWithdrawal is called, so getLsBonusWithdrawal can return null.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * getBonusWithdrawalList 的结果
 */
public class BonusWithdrawalListResult {
	private Result result;
	private List<BonusWithdrawal> lsBonusWithdrawal;

	public void setResult(Result result) {
		this.result = result;
	}
	public List<BonusWithdrawal> getLsBonusWithdrawal() {
		return lsBonusWithdrawal;
	}
	public void setLsBonusWithdrawal(List<BonusWithdrawal> lsBonusWithdrawal) {
		this.lsBonusWithdrawal = lsBonusWithdrawal;
	}
}
