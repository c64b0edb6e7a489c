/*
 * Holds the Result status and the list of DaqList items. Because it is Serializable, serializing
 * it succeeds only if Result, the list and each DaqList can be serialized too.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;
import java.io.Serializable;
import java.util.List;

/**
 * getDaqList 的结果：我的资源列表
 */
public class DaqListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private Result result;
	private List<DaqList> lsDaq;

	public void setResult(Result result) {
		this.result = result;
	}
	public List<DaqList> getLsDaq() {
		return lsDaq;
	}
	public void setLsDaq(List<DaqList> lsDaq) {
		this.lsDaq = lsDaq;
	}
}
