/* Stand-in for the Easemob chat SDK 2.x (not served here): a message body. */
package com.easemob.chat;

public abstract class MessageBody {
	abstract String text();
}
