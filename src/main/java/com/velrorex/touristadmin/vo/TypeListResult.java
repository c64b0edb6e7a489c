/*
 * Carries a getTypeList reply: the call's Result status beside the Type rows it returned.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 类别列表: the reply of getTypeList.
 */
public class TypeListResult {
	Result result;
	List<Type> lsType;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Type> getLsType() {
		return lsType;
	}

	public void setLsType(List<Type> lsType) {
		this.lsType = lsType;
	}
}
