/*
 * Holds the logged-in member's profile: id, name, nickname, sex, phone, email, birthday, address,
 * interests and picture URL. It also keeps the Result status of the call that returned it. Every
 * field is a string with a getter and setter, and none is validated here.
 */
package com.velrorex.tourist.vo;

import com.velrorex.util.Result;

/**
 * 登录的会员（ConstantList.user）
 */
public class LoginUser {
	/**
	 * This field's name matches the touristId property that AdviceNew and DaqNew send in their
	 * requests.
	 */
	private String touristId;
	private String name;
	private String nickname;
	/**
	 * sex is a plain string, and no fixed set of values is enforced.
	 */
	private String sex;
	private String cellphone;
	private String email;
	/**
	 * birthday is a string, and its format is not parsed or checked here.
	 */
	private String birthday;
	private String address;
	private String interest;
	private String picUrl;
	/**
	 * result sits alongside the profile fields, so a caller can read its status before relying on
	 * them.
	 */
	private Result result;

	public String getTouristId() {
		return touristId;
	}
	public void setTouristId(String touristId) {
		this.touristId = touristId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getCellphone() {
		return cellphone;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getInterest() {
		return interest;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
}
