/*
 * Holds one order as plain fields with getters and setters. The fields cover the teacher, the
 * class name, way and type, price, count and money as integers, several times as strings, two
 * float scores, a state code, a teacher-deletion flag stored as an int, and a class time. Nothing
 * is computed or checked here, so money is stored as given and is not derived from price and
 * count.
 */
package com.selririx.entity;

public class OrderEntity {
	private int id;
	private int teacherId;
	private String avatar;
	private String teacherName;
	private String className;
	/**
	 * commentTime1 and commentTime are separate fields, each set and read on its own.
	 */
	private String commentTime1;
	private String commentTime;
	private String classWay;
	/**
	 * A bare int code; this class defines no set of allowed values.
	 */
	private int classType;
	private int price;
	private int count;
	private int money;
	/**
	 * Every time field is a plain string, so no format is enforced here.
	 */
	private String createTime;
	private String payTime;
	private String completeTime;
	private String lastTime;
	/**
	 * Scores are floats here, while CommentEntity keeps its scores as ints.
	 */
	private float effectScore;
	private float styleScore;
	private int state;
	/**
	 * An int rather than a boolean, so any integer can be stored and read back.
	 */
	private int isDeleteByTeacher;
	private String classTime;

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

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCommentTime1() {
		return commentTime1;
	}

	public void setCommentTime1(String commentTime1) {
		this.commentTime1 = commentTime1;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getClassWay() {
		return classWay;
	}

	public void setClassWay(String classWay) {
		this.classWay = classWay;
	}

	public int getClassType() {
		return classType;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(String completeTime) {
		this.completeTime = completeTime;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public float getEffectScore() {
		return effectScore;
	}

	public void setEffectScore(float effectScore) {
		this.effectScore = effectScore;
	}

	public float getStyleScore() {
		return styleScore;
	}

	public void setStyleScore(float styleScore) {
		this.styleScore = styleScore;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIsDeleteByTeacher() {
		return isDeleteByTeacher;
	}

	public void setIsDeleteByTeacher(int isDeleteByTeacher) {
		this.isDeleteByTeacher = isDeleteByTeacher;
	}

	public String getClassTime() {
		return classTime;
	}

	public void setClassTime(String classTime) {
		this.classTime = classTime;
	}
}
