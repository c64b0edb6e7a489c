/*
 * Wraps the list of ComparisionList entries. It carries no Result status, and the list is null
 * until it is set.
 */
package com.velrorex.tourist.vo;

import java.util.List;

/**
 * getComparisionList 的结果
 */
public class ComparisionListResult {
	private List<ComparisionList> lsComparision;

	public List<ComparisionList> getLsComparision() {
		return lsComparision;
	}
	public void setLsComparision(List<ComparisionList> lsComparision) {
		this.lsComparision = lsComparision;
	}
}
