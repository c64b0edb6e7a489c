/*
 * Status of one server call, held inside reply objects such as TypeListResult. It is Serializable
 * so it can be stored in a Bundle or an Intent.
 */
package com.velrorex.util;

import java.io.Serializable;

/**
 * 接口返回的结果：code 为 0 表示成功，其它值时 msg 说明原因
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
