/* Stand-in for the Easemob chat SDK 2.x (not served here): a text message body. */
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	String text() {
		return message;
	}
}
