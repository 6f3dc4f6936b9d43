/*
 * Holds one student profile: an int id and string fields for nickname, mobile, name, sex,
 * birthday, address, avatar, sign and disName. Nothing is checked here; RegexUtils.checkMobile is
 * a separate helper that this class does not call.
 */
package com.selririx.entity;

public class StudentEntity {
	private int id;
	private String nickName;
	private String mobile;
	private String name;
	private String sex;
	/**
	 * Birthday is text, not a date type, so no format is enforced here.
	 */
	private String birthday;
	private String address;
	private String avatar;
	private String sign;
	private String disName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getDisName() {
		return disName;
	}

	public void setDisName(String disName) {
		this.disName = disName;
	}
}
