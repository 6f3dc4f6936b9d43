/*
 * Holds one comment record: ids, the teacher's avatar and name, the student's name, the text, a
 * creation time kept as a string, and two integer scores. It has only getters and setters, and no
 * field is checked or computed.
 */
package com.selririx.entity;

public class CommentEntity {
	private int id;
	private int teacherId;
	private String avatar;
	private String teacherName;
	private String studentName;
	private String content;
	/**
	 * Kept as text; no date parsing happens here.
	 */
	private String createTime;
	/**
	 * Whole-number scores, unlike OrderEntity, which keeps its two scores as floats.
	 */
	private int styleScore;
	private int effectScore;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getStyleScore() {
		return styleScore;
	}

	public void setStyleScore(int styleScore) {
		this.styleScore = styleScore;
	}

	public int getEffectScore() {
		return effectScore;
	}

	public void setEffectScore(int effectScore) {
		this.effectScore = effectScore;
	}
}
