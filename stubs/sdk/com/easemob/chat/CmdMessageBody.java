/* Stand-in for the Easemob chat SDK 2.x (not served here): a command message body, "type,content". */
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}

	String text() {
		return action;
	}
}
