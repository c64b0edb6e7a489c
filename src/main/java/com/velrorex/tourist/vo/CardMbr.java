/*
 * Holds one membership card's details: ids, card number, codeUrl, enterprise and card name, intro,
 * picture, creation time and prepaid figures, plus lists of privileges and shops. It is
 * Serializable, and CardPrivilege and CardShop are Serializable too. The whole card can therefore
 * be serialized as long as the list implementations can be.
 */
package com.velrorex.tourist.vo;

import java.util.List;
import java.io.Serializable;

/**
 * 会员卡详情（getCardMbr）
 */
public class CardMbr implements Serializable {
	/**
	 * A fixed stream version id. Changing it breaks deserialization of instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String cardId;
	private String cardMbrId;
	private String cardNo;
	private String codeUrl;
	private String creTime;
	private String enterpriseName;
	private String intro;
	private String name;
	private String picUrl;
	/**
	 * The prepaid quota, type and the three balance values are independent strings. No relation
	 * among them is computed or checked here.
	 */
	private String prestoreConsumeQuota;
	private String prestoreConsumeType;
	/**
	 * The remaining prepaid balance is text, so parse it before showing or comparing it as a
	 * number.
	 */
	private String surplusPrestore;
	private String totalPrestore;
	private String totalUsePrestore;
	/**
	 * Both lists are null until set. Each setter stores the caller's list reference as given, so
	 * later changes to that list show up here.
	 */
	private List<CardPrivilege> lsCardPrivilege;
	private List<CardShop> lsCardShop;

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getCardMbrId() {
		return cardMbrId;
	}
	public void setCardMbrId(String cardMbrId) {
		this.cardMbrId = cardMbrId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getCodeUrl() {
		return codeUrl;
	}
	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}
	public String getCreTime() {
		return creTime;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPrestoreConsumeQuota(String prestoreConsumeQuota) {
		this.prestoreConsumeQuota = prestoreConsumeQuota;
	}
	public void setPrestoreConsumeType(String prestoreConsumeType) {
		this.prestoreConsumeType = prestoreConsumeType;
	}
	public String getSurplusPrestore() {
		return surplusPrestore;
	}
	public void setSurplusPrestore(String surplusPrestore) {
		this.surplusPrestore = surplusPrestore;
	}
	public void setTotalPrestore(String totalPrestore) {
		this.totalPrestore = totalPrestore;
	}
	public void setTotalUsePrestore(String totalUsePrestore) {
		this.totalUsePrestore = totalUsePrestore;
	}
	public void setLsCardPrivilege(List<CardPrivilege> lsCardPrivilege) {
		this.lsCardPrivilege = lsCardPrivilege;
	}
	public void setLsCardShop(List<CardShop> lsCardShop) {
		this.lsCardShop = lsCardShop;
	}
}
