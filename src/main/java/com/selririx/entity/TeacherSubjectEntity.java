/*
 * Plain bean for one subject a teacher offers, with an id, a name, a type string and an integer
 * price.
 */
package com.selririx.entity;

public class TeacherSubjectEntity {
	private int id;
	private String subjectName;
	private String type;
	/**
	 * Price is a whole-number int, so it cannot hold fractional amounts.
	 */
	private int price;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
