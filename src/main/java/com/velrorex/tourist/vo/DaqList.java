/*
 * Holds the short form of a daq entry as five strings that also appear in Daq: id, name, check
 * status, level and creation time.
 */
package com.velrorex.tourist.vo;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization; all five fields are Strings,
 * which serialize as they are.
 */
public class DaqList implements Serializable {
	String daqId;
	String name;
	String chkSts;
	String daqLevel;
	String creTime;

	public String getDaqId() {
		return daqId;
	}

	public void setDaqId(String daqId) {
		this.daqId = daqId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChkSts() {
		return chkSts;
	}

	public void setChkSts(String chkSts) {
		this.chkSts = chkSts;
	}

	public String getDaqLevel() {
		return daqLevel;
	}

	public void setDaqLevel(String daqLevel) {
		this.daqLevel = daqLevel;
	}

	public String getCreTime() {
		return creTime;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
}
