/*
 * Gathers search criteria as nullable fields. Name, subject, teaching area, sort field and
 * direction, class time, four have-flags, sex, status and price are strings, and start is an
 * Integer. It has only getters and setters, so any criterion can stay null.
 */
package com.selririx.entity;

public class SearchEntity {
	private String name;
	private String subjectName;
	private String teachingArea;
	/**
	 * An Integer rather than an int, so start can stay null instead of defaulting to 0.
	 */
	private Integer start;
	private String sortField;
	private String sortType;
	private String classtime;
	/**
	 * The have-flags are strings, not booleans, so whatever value is set is passed through
	 * unchanged.
	 */
	private String haveAuth;
	private String havePhoto;
	private String haveVideo;
	private String haveVoice;
	private String sex;
	private String status;
	/**
	 * Price is a string, not a number, so it is not parsed or checked here.
	 */
	private String price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getTeachingArea() {
		return teachingArea;
	}

	public void setTeachingArea(String teachingArea) {
		this.teachingArea = teachingArea;
	}

	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getClasstime() {
		return classtime;
	}

	public void setClasstime(String classtime) {
		this.classtime = classtime;
	}

	public String getHaveAuth() {
		return haveAuth;
	}

	public void setHaveAuth(String haveAuth) {
		this.haveAuth = haveAuth;
	}

	public String getHavePhoto() {
		return havePhoto;
	}

	public void setHavePhoto(String havePhoto) {
		this.havePhoto = havePhoto;
	}

	public String getHaveVideo() {
		return haveVideo;
	}

	public void setHaveVideo(String haveVideo) {
		this.haveVideo = haveVideo;
	}

	public String getHaveVoice() {
		return haveVoice;
	}

	public void setHaveVoice(String haveVoice) {
		this.haveVoice = haveVoice;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
