/*
 * Pairs the status of saving an order with the OrderInfo it produced; both getters return what was
 * last set, or null.
 */
package com.velrorex.combination.vo;

import com.velrorex.util.Result;

/**
 * saveOrder 的结果
 */
public class OrderResult {
	Result result;
	OrderInfo order;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public OrderInfo getOrder() {
		return order;
	}

	public void setOrder(OrderInfo order) {
		this.order = order;
	}
}
