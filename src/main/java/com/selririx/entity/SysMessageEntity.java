/*
 * Holds one system message: an id, an integer type code, the body text and a creation time as a
 * string, with getters and setters only.
 */
package com.selririx.entity;

public class SysMessageEntity {
	private int id;
	/**
	 * The type is a bare int, and this class defines no set of allowed values.
	 */
	private int messageType;
	private String messageBody;
	private String createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
