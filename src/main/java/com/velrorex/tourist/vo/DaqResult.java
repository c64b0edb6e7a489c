/*
 * Pairs the Result status with one Daq. Because the class is Serializable, serializing it requires
 * both Result and Daq to be serializable too.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.io.Serializable;

/**
 * getDaq 的结果：一条资源及其图片、审核意见
 */
public class DaqResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private Result result;
	private Daq daq;

	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public Daq getDaq() {
		return daq;
	}
	public void setDaq(Daq daq) {
		this.daq = daq;
	}
}
