/*
 * Holds a version-check reply: a Result, an update status string and a Version, each with a plain
 * getter and setter that does no checking.
 */
package com.velrorex.home.vo;

import com.velrorex.util.Result;

/**版本信息**/
public class VersionResult {

	Result result;
	String updateSts;
	Version version;
	
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public String getUpdateSts() {
		return updateSts;
	}
	public void setUpdateSts(String updateSts) {
		this.updateSts = updateSts;
	}
	public Version getVersion() {
		return version;
	}
	public void setVersion(Version version) {
		this.version = version;
	}
	
	
}
