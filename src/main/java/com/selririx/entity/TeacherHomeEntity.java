/*
 * Gathers everything shown for one teacher's profile into a single bean. It holds the scalar
 * profile fields plus six lists of child beans: subjects, comments, albums, careers, shares and
 * keshi. Each setter stores the list reference it is given and each getter returns that same
 * reference. A caller that changes a returned list therefore changes the bean's contents. No list
 * is initialised, so a getter whose list was never set returns null.
 */
package com.selririx.entity;

import java.util.List;

public class TeacherHomeEntity {
	/**
	 * A primitive int, so an id that was never set reads 0 rather than null.
	 */
	private int teacherId;
	private String name;
	private String avatar;
	private String sex;
	/**
	 * Teaching age and student count are primitive ints and read 0 when no value was set.
	 */
	private int teachingAge;
	private int studentCount;
	/**
	 * Status, sex and teaching area are free strings; no set of allowed values is enforced here.
	 */
	private String status;
	private String teachingArea;
	private String summary;
	/**
	 * View count as an int; nothing in this bean increments it.
	 */
	private int views;
	/**
	 * This and the lists below stay null until their setter runs, so check for null before
	 * iterating.
	 */
	private List<TeacherSubjectEntity> subjects;
	private List<CommentEntity> comments;
	private List<TeacherAlbumEntity> albums;
	private List<TeacherCareerEntity> careers;
	private List<TeacherShareEntity> shares;
	private List<TeacherKeshiEntity> keshi;

	public int getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getTeachingAge() {
		return teachingAge;
	}

	public void setTeachingAge(int teachingAge) {
		this.teachingAge = teachingAge;
	}

	public int getStudentCount() {
		return studentCount;
	}

	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTeachingArea() {
		return teachingArea;
	}

	public void setTeachingArea(String teachingArea) {
		this.teachingArea = teachingArea;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public List<TeacherSubjectEntity> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<TeacherSubjectEntity> subjects) {
		this.subjects = subjects;
	}

	public List<CommentEntity> getComments() {
		return comments;
	}

	public void setComments(List<CommentEntity> comments) {
		this.comments = comments;
	}

	public List<TeacherAlbumEntity> getAlbums() {
		return albums;
	}

	public void setAlbums(List<TeacherAlbumEntity> albums) {
		this.albums = albums;
	}

	public List<TeacherCareerEntity> getCareers() {
		return careers;
	}

	public void setCareers(List<TeacherCareerEntity> careers) {
		this.careers = careers;
	}

	public List<TeacherShareEntity> getShares() {
		return shares;
	}

	public void setShares(List<TeacherShareEntity> shares) {
		this.shares = shares;
	}

	public List<TeacherKeshiEntity> getKeshi() {
		return keshi;
	}

	public void setKeshi(List<TeacherKeshiEntity> keshi) {
		this.keshi = keshi;
	}
}
