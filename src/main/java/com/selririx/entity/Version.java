/*
 * Plain bean for a release: version number, summary and file path.
 */
package com.selririx.entity;

public class Version {
	/**
	 * The version number is a string, so any ordering between versions has to be worked out by the
	 * caller.
	 */
	private String versionNo;
	private String summary;
	private String filePath;

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
