/*
 * Holds a Result alongside one Order; both start null and are only stored and returned as given,
 * with no checks.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

/**
 * 非会员订单详情（getGuestOrderInfo）的结果
 */
public class OrderInfoResult {
	private Result result;
	private Order order;

	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public Order getOrder() {
		return order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
}
