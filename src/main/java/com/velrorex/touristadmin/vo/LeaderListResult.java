/*
 * Holds a Result and the list of Leader rows; only the list can be read back, and it stays null
 * until set.
 */
package com.velrorex.touristadmin.vo;

import com.velrorex.util.Result;

import java.util.List;

/**
 * 领队列表: the reply of getLeaderList.
 */
public class LeaderListResult {
	Result result;
	List<Leader> lsLeader;

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Leader> getLsLeader() {
		return lsLeader;
	}

	public void setLsLeader(List<Leader> lsLeader) {
		this.lsLeader = lsLeader;
	}
}
