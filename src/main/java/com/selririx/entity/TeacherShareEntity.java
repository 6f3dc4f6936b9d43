/*
 * Plain bean for one shared item of a teacher: a begin time, a title and a summary, all strings.
 */
package com.selririx.entity;

public class TeacherShareEntity {
	/**
	 * There is only a begin time, with no end time as TeacherCareerEntity has.
	 */
	private String beginTime;
	private String title;
	private String summary;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
