package com.velrorex.tourist.vo;

import android.widget.TextView;

/**卡片订单*/
public class CardMbrBillItem {
	public TextView name;/*卡片名称*/
	public TextView enName;/*英文姓名*/
	public TextView sts_time;/*购片时间*/
	public TextView sts_name; /*催卡状态*/
	public TextView card_price; /*金额*/
	public TextView card_sts; /*状态*/
	/**
	 * The id is stored apart from entity; nothing here keeps the two in step.
	 */
	public String id; /*卡片id*/
	public CardMbrBill entity; /*实体类*/
}
