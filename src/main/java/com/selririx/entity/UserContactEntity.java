/*
 * Plain bean for one contact row. It holds master and friend identifiers, a display name, avatar
 * and mobile, a message with its creation time, and an unread count. UserConcatEntity extends it
 * without adding members, so both types share exactly these fields. Every value is stored as
 * given, with no checks.
 */
package com.selririx.entity;

public class UserContactEntity {
	/**
	 * The id defaults to 0 when it was never set.
	 */
	private int id;
	private String master;
	private String friend;
	private String name;
	private String createTime;
	private String message;
	private String avatar;
	private String mobile;
	/**
	 * A primitive int, so a row with no unread value reads 0; nothing here prevents a negative
	 * value.
	 */
	private int unreadCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getFriend() {
		return friend;
	}

	public void setFriend(String friend) {
		this.friend = friend;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
