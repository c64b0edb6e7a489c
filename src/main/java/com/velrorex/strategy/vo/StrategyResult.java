/*
 * Holds the Result status and the Strategy for a single strategy. Serializing it also serializes
 * both fields, so Result must be serializable for that to succeed.
 */
package com.velrorex.strategy.vo;

import java.io.Serializable;

import com.velrorex.util.Result;

/**
 * getStrategy 的结果
 */
public class StrategyResult implements Serializable {
	private static final long serialVersionUID = 1L;
	Result result;
	Strategy strategy;

	public void setResult(Result result) {
		this.result = result;
	}

	public Strategy getStrategy() {
		return strategy;
	}

	public void setStrategy(Strategy strategy) {
		this.strategy = strategy;
	}
}
