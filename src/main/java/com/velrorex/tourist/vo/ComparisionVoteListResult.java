/*
 * Wraps the list of ComparisionVote entries without any Result status. getLsComparisionVote
 * returns null until the setter has run.
 */
package com.velrorex.tourist.vo;

import java.util.List;

/**
 * getComparisionVoteList 的结果
 */
public class ComparisionVoteListResult {
	private List<ComparisionVote> lsComparisionVote;

	public List<ComparisionVote> getLsComparisionVote() {
		return lsComparisionVote;
	}
	public void setLsComparisionVote(List<ComparisionVote> lsComparisionVote) {
		this.lsComparisionVote = lsComparisionVote;
	}
}
