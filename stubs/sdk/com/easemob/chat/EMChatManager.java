/*
 * Stand-in for the Easemob chat SDK 2.x (a chat service, not served here): it signs the user in
 * and keeps the messages it is given in memory, with no network.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final EMChatOptions options = new EMChatOptions();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public void login(final String user, final String pwd, final EMCallBack callback) {
		new Thread() {
			@Override
			public void run() {
				if (user == null || user.isEmpty() || pwd == null || pwd.isEmpty()) {
					callback.onError(-1005, "invalid user or password");
					return;
				}
				currentUser = user;
				callback.onSuccess();
			}
		}.start();
	}

	public void logout() {
		currentUser = null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public String getCmdMessageBroadcastAction() {
		return "easemob.cmdmsg." + packageName();
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + packageName();
	}

	private String packageName() {
		return EMChat.getInstance().context == null ? "" : EMChat.getInstance().context.getPackageName();
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMMessage m : messages) {
			if (m.unread && m.to.equals(currentUser)) {
				count++;
			}
		}
		return count;
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage m : messages) {
			if (m.msgId.equals(msgId)) {
				return m;
			}
		}
		return null;
	}

	/** The messages between the signed-in user and another user, oldest first; they count as read from now on. */
	public synchronized List<EMMessage> getConversation(String username) {
		List<EMMessage> list = new ArrayList<EMMessage>();
		for (EMMessage m : messages) {
			if (m.type == EMMessage.Type.TXT && (username.equals(m.from) && m.to.equals(currentUser)
					|| username.equals(m.to) && m.from.equals(currentUser))) {
				m.unread = false;
				list.add(m);
			}
		}
		return list;
	}

	public synchronized void sendMessage(EMMessage message) {
		messages.add(message);
	}
}
