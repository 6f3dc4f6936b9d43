/*
 * Plain bean for one keshi entry, holding a class date and a class duration as strings with no
 * parsing or validation.
 */
package com.selririx.entity;

public class TeacherKeshiEntity {
	private String classDate;
	private String classDuration;

	public String getClassDate() {
		return classDate;
	}

	public void setClassDate(String classDate) {
		this.classDate = classDate;
	}

	public String getClassDuration() {
		return classDuration;
	}

	public void setClassDuration(String classDuration) {
		this.classDuration = classDuration;
	}
}
