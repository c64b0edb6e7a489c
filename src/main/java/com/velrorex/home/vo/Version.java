/*
 * Holds a version record: the version text, a description of its content and the download address.
 * version is a String, so ordering two versions needs parsing, since "1.10" sorts before "1.9" as
 * text.
 */
package com.velrorex.home.vo;

/**版本**/
public class Version {

	String version;
	String content;
	String downloadUrl;
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	
}
