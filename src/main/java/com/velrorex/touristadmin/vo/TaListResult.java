/*
 * Holds a Result and the list of Ta rows; only the list can be read back, and it starts null.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 旅行社列表: the reply of getTaList.
 */
public class TaListResult {
	Result result;
	List<Ta> lsTa;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Ta> getLsTa() {
		return lsTa;
	}

	public void setLsTa(List<Ta> lsTa) {
		this.lsTa = lsTa;
	}
}
