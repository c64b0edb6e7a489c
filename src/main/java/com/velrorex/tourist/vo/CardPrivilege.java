/*
 * One privilege attached to a membership card. It holds the id, name, intro, memo, use time and
 * end time, all as strings. It is Serializable so that it can be serialized inside CardMbr's
 * privilege list.
 */
package com.velrorex.tourist.vo;

import java.io.Serializable;

/**
 * 会员卡特权
 */
public class CardPrivilege implements Serializable {
	/**
	 * A fixed stream version id, shared in form with CardMbr and CardShop.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * End and use times are strings, and no date parsing or expiry check happens here.
	 */
	private String endTime;
	private String intro;
	private String memo;
	private String name;
	private String useTime;
	private String privilegeId;

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
	public void setPrivilegeId(String privilegeId) {
		this.privilegeId = privilegeId;
	}
}
