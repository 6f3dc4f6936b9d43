/*
 * Bean for a user as returned by StudentDao.login: ids, account, token, student avatar, nested
 * student info and an error string. The tests store it as JSON under the "x_user" preference key.
 * They also read its token and student id back through AppConfig.
 */
package com.selririx.entity;

public class UserEntity {
	private int id;
	/**
	 * Student and teacher ids are separate primitive ints; whichever one is not set reads 0.
	 */
	private int studentId;
	private int teacherId;
	private String account;
	private String token;
	private String studentAvatar;
	private StudentEntity studentInfo;
	private String error;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStudentId() {
		return studentId;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getStudentAvatar() {
		return studentAvatar;
	}

	public void setStudentAvatar(String studentAvatar) {
		this.studentAvatar = studentAvatar;
	}

	public StudentEntity getStudentInfo() {
		return studentInfo;
	}

	public void setStudentInfo(StudentEntity studentInfo) {
		this.studentInfo = studentInfo;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
