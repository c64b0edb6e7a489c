/*
 * Holds one comparison row's name TextView, its cpnId string and three LinearLayouts. Each is a
 * public field and also has a getter and setter.
 */
package com.velrorex.tourist.vo;

import android.widget.LinearLayout;
import android.widget.TextView;

/**比较旅行社*/
public class ComparisionListItem {
    public TextView name;
    public String cpnId;
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public String getCpnId() {
		return cpnId;
	}
	public void setCpnId(String cpnId) {
		this.cpnId = cpnId;
	}
	/**
	 * firstLay, secondLay and flowerLayout are declared at the end of the class; Java lets methods
	 * refer to fields declared after them.
	 */
	public LinearLayout getFirstLay() {
		return firstLay;
	}
	public void setFirstLay(LinearLayout firstLay) {
		this.firstLay = firstLay;
	}
	public LinearLayout getSecondLay() {
		return secondLay;
	}
	public void setSecondLay(LinearLayout secondLay) {
		this.secondLay = secondLay;
	}
	public LinearLayout getFlowerLayout() {
		return flowerLayout;
	}
	public void setFlowerLayout(LinearLayout flowerLayout) {
		this.flowerLayout = flowerLayout;
	}
	public LinearLayout firstLay;
    public LinearLayout secondLay;
    public LinearLayout flowerLayout;
}
