/*
 * Reduces a chat message to its text, giving an empty string for any message type other than text.
 */
package com.selririx.stools.util;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

public class CommonUtils {
	/** 消息的文字摘要 */
	public static String getMessageDigest(EMMessage message, Context context) {
		if (message.getType() == EMMessage.Type.TXT) {
			return ((TextMessageBody) message.getBody()).getMessage();
		}
		return "";
	}
}
