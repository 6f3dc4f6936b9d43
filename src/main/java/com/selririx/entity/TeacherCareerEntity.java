/*
 * Plain bean for one career entry of a teacher, carrying begin time, end time and summary text.
 */
package com.selririx.entity;

public class TeacherCareerEntity {
	/**
	 * Times stay strings: nothing here parses them or checks that the begin time comes before the
	 * end time.
	 */
	private String beginTime;
	private String endTime;
	private String summary;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
