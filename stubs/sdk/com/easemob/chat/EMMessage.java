/* Stand-in for the Easemob chat SDK 2.x (not served here): a chat message, text or command. */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.UUID;

public class EMMessage implements Parcelable {
	public enum Type {
		TXT, CMD
	}

	Type type;
	String from;
	String to;
	MessageBody body;
	String msgId = UUID.randomUUID().toString();
	boolean unread;

	EMMessage(Type type, String from, String to, MessageBody body) {
		this.type = type;
		this.from = from;
		this.to = to;
		this.body = body;
	}

	public static EMMessage createTxtSendMessage(String text, String to) {
		return new EMMessage(Type.TXT, EMChatManager.getInstance().currentUser, to, new TextMessageBody(text));
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public MessageBody getBody() {
		return body;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(type.name());
		out.writeString(from);
		out.writeString(to);
		out.writeString(body.text());
		out.writeString(msgId);
	}

	public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel in) {
			Type type = Type.valueOf(in.readString());
			String from = in.readString();
			String to = in.readString();
			String text = in.readString();
			EMMessage m = new EMMessage(type, from, to,
					type == Type.TXT ? new TextMessageBody(text) : new CmdMessageBody(text));
			m.msgId = in.readString();
			return m;
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
