/*
 * Holds a Result alongside a list of OrderList rows; the list reference is stored and returned as
 * is, so it stays null until set.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.util.List;

/**
 * 非会员订单列表（getGuestOrderList）的结果
 */
public class OrderListResult {
	private Result result;
	private List<OrderList> lsOrder;

	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public List<OrderList> getLsOrder() {
		return lsOrder;
	}
	public void setLsOrder(List<OrderList> lsOrder) {
		this.lsOrder = lsOrder;
	}
}
