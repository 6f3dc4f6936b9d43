/*
 * Carries only a teacher name for an order message.
 */
package com.selririx.entity;

public class OrderMessageEntity {
	private String teacherName;

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
