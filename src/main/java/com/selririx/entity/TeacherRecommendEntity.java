/*
 * Summary bean for one teacher in a recommendation list: id, name, counts, a subject name, status,
 * money and avatar. Unlike TeacherHomeEntity it carries a single subject name, not a list of
 * subject beans.
 */
package com.selririx.entity;

public class TeacherRecommendEntity {
	private int teacherId;
	private String name;
	/**
	 * Counts are primitive ints, so a missing value reads 0.
	 */
	private int studentCount;
	private int teachingAge;
	private String subjectName;
	private String status;
	/**
	 * Money is a string, so no arithmetic or formatting is applied here; TeacherSubjectEntity, by
	 * contrast, keeps its price as an int.
	 */
	private String money;
	private String avatar;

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

	public int getStudentCount() {
		return studentCount;
	}

	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}

	public int getTeachingAge() {
		return teachingAge;
	}

	public void setTeachingAge(int teachingAge) {
		this.teachingAge = teachingAge;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
