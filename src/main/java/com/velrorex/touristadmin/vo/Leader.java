/*
 * Holds one leader's id, number, name, sex, taName and leaderDate as strings with plain accessors;
 * leaderDate is stored as text and never parsed.
 */
package com.velrorex.touristadmin.vo;

import java.io.Serializable;

/**
 * 领队 (one row of getLeaderList); passed to the detail screen as a Serializable extra.
 */
public class Leader implements Serializable {
	/**
	 * An explicit serialVersionUID keeps the serialized form's id from being derived from the
	 * class shape, so adding a field alone does not break reading earlier serialized copies.
	 */
	private static final long serialVersionUID = 1L;
	String leaderId;
	String name;
	String leaderNo;
	String sex;
	String taName;
	String leaderDate;

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLeaderNo() {
		return leaderNo;
	}

	public void setLeaderNo(String leaderNo) {
		this.leaderNo = leaderNo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTaName() {
		return taName;
	}

	public void setTaName(String taName) {
		this.taName = taName;
	}

	public String getLeaderDate() {
		return leaderDate;
	}

	public void setLeaderDate(String leaderDate) {
		this.leaderDate = leaderDate;
	}
}
