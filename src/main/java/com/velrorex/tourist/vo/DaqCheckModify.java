/*
 * Holds one modify record for a daq entry as three strings: its id, an opinion and a creation
 * time. It is Serializable, like the Daq that lists it.
 */
package com.velrorex.tourist.vo;

import java.io.Serializable;

public class DaqCheckModify implements Serializable {

	String modifyId;
	String opinion;
	String creTime;

	public String getModifyId() {
		return modifyId;
	}

	public void setModifyId(String modifyId) {
		this.modifyId = modifyId;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getCreTime() {
		return creTime;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

}
