/*
 * Holds the six TextViews of one vote-detail row and its vote id, each with a getter and setter.
 * The fields are also public, so direct access and the accessors reach the same values. The seven
 * field names match those of ComparisionVote: each String there has a TextView here, except
 * voteId, which stays a String.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class ComparisionDetailListItem {
    public TextView tourName;
    public TextView voteType;
    public TextView content;
    public TextView voteTime;
    public TextView chkSts;
    public TextView chkTime;
    public String voteId;
	public String getVoteId() {
		return voteId;
	}
	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}
	public TextView getTourName() {
		return tourName;
	}
	/**
	 * Setters only store the view reference; they never set any text on the view.
	 */
	public void setTourName(TextView tourName) {
		this.tourName = tourName;
	}
	public TextView getVoteType() {
		return voteType;
	}
	public void setVoteType(TextView voteType) {
		this.voteType = voteType;
	}
	public TextView getContent() {
		return content;
	}
	public void setContent(TextView content) {
		this.content = content;
	}
	public TextView getVoteTime() {
		return voteTime;
	}
	public void setVoteTime(TextView voteTime) {
		this.voteTime = voteTime;
	}
	public TextView getChkSts() {
		return chkSts;
	}
	public void setChkSts(TextView chkSts) {
		this.chkSts = chkSts;
	}
	public TextView getChkTime() {
		return chkTime;
	}
	public void setChkTime(TextView chkTime) {
		this.chkTime = chkTime;
	}
}
