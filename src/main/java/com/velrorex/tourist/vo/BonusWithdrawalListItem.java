/*
 * Pairs one BonusWithdrawal object with the four TextViews that show its creation time, bank
 * account, amount and status.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class BonusWithdrawalListItem {
	public BonusWithdrawal bonusWithdrawal;
	public TextView creTime;
	public TextView bankAccount;
	public TextView amount;
	public TextView withdrawalSts;
}
