/*
 * Exercises the message tab and chat notifications. The contact list has a system row first and
 * one teacher row. Opening the system row shows a dialog of system messages and marks them read on
 * the server. Command message bodies become status-bar notifications, and a conversation opened
 * from a teacher row sends a chat message. messageTab logs in, opens MainActivity, switches to the
 * message tab and waits for a two-row contact adapter; it stores main and contacts, so it must run
 * before row() is used.
 */
package com.selririx.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatActivity;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.R;
import com.selririx.application.SelririxApplication;
import com.selririx.stools.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MessageTest extends AppTest {
	private MainActivity main;
	private ListView contacts;

	private void messageTab() throws Exception {
		Backend.login();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_message).performClick();
		Backend.await(() -> main.findViewById(R.id.message_contact_list) != null);
		contacts = (ListView) main.findViewById(R.id.message_contact_list);
		// Exactly two rows are expected, the system row and one teacher conversation, and row()
		// indexes into them by position.
		Backend.await(() -> contacts.getAdapter().getCount() == 2);
	}

	/**
	 * Builds a fresh row view from the adapter with no recycled view. Each call therefore reflects
	 * the adapter's current data, which lets later conditions see badge changes.
	 */
	private View row(int position) {
		return contacts.getAdapter().getView(position, null, contacts);
	}

	@Test
	public void theSystemRowComesFirstWithItsUnreadCount() throws Exception {
		messageTab();
		// The system row's unread badge must read 1 before its title is checked.
		Backend.await(() -> "1".equals(((TextView) row(0).findViewById(R.id.concat_unread)).getText().toString()));
		assertEquals(main.getString(R.string.system_message), ((TextView) row(0).findViewById(R.id.concat_name)).getText().toString());
		TextView teacher = (TextView) row(1).findViewById(R.id.concat_msg);
		assertEquals("李芳", ((TextView) row(1).findViewById(R.id.concat_name)).getText().toString());
		// The teacher row's last-message text must be a Spanned with exactly one ImageSpan across
		// its whole length.
		assertEquals(1, ((Spanned) teacher.getText()).getSpans(0, teacher.length(), ImageSpan.class).length);
		// The tab-level unread indicator must end up visible while unread items remain.
		Backend.await(() -> main.findViewById(R.id.message_unread).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theSystemMessagesAreShownAndMarkedRead() throws Exception {
		messageTab();
		// A second news item of messageType 1 is added to the store before the row is opened. The
		// dialog must still build a row for it at position 1, while position 0 shows the 自荐请求
		// title.
		server.store.getJSONArray("news").add(com.alibaba.fastjson.JSON.parseObject(
				"{\"id\":2,\"studentId\":1,\"messageType\":1,\"messageBody\":\"{}\",\"isRead\":false,\"createTime\":\"2026-12-03 12:00:00\"}"));
		row(0).performClick();
		Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		ListView messages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals("自荐请求", ((TextView) messages.getAdapter().getView(0, null, messages).findViewById(R.id.sysmsg_item_title)).getText());
		assertNotNull("a message of another type still has a row", messages.getAdapter().getView(1, null, messages));
		// Opening the dialog must set isRead on the first stored item. After that, the system
		// row's badge text must be empty.
		Backend.await(() -> server.store.getJSONArray("news").getJSONObject(0).getBooleanValue("isRead"));
		Backend.await(() -> ((TextView) row(0).findViewById(R.id.concat_unread)).getText().length() == 0);

		// The ActivityManager shadow is given an empty running-process list, which is the state in
		// which notifySystemMessage is expected to post a notification.
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
		// The command body is split at its first comma, and the text after the comma is what the
		// notification must show as its text.
		SelririxApplication.getInstance().notifySystemMessage(new CmdMessageBody("3,王建国老师向您发来了自荐请求"));
		Notification notification = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("名师推荐", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("王建国老师向您发来了自荐请求", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// A second notification must carry its own messageContent in its content PendingIntent.
		// This shows the first message's saved intent is not reused for it.
		SelririxApplication.getInstance().notifySystemMessage(new CmdMessageBody("3,李芳老师向您发来了自荐请求"));
		notification = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("the second message opens its own content", "李芳老师向您发来了自荐请求",
				shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("messageContent"));
	}

	@Test
	public void aTeachersChatMessageIsNotifiedUnderTheirName() throws Exception {
		Backend.login();
		String teacher = "selririx_l_139xxxx0002";
		// The chat client is logged in as the teacher account so that a text message addressed to
		// the student's chat account can be built. The listener is then read by reflection from
		// the notifyListener field of the chat options.
		EMChatManager.getInstance().login(teacher, teacher, null);
		Backend.await(() -> teacher.equals(EMChatManager.getInstance().getCurrentUser()));
		EMMessage message = EMMessage.createTxtSendMessage("同学好", StringUtils.getHXStudentAccount(Backend.ACCOUNT));
		Field hook = EMChatOptions.class.getDeclaredField("notifyListener");
		hook.setAccessible(true);
		OnMessageNotifyListener notify = (OnMessageNotifyListener) hook.get(EMChatManager.getInstance().getChatOptions());
		// The notification text must use the teacher's display name from the contact data, not the
		// chat account id.
		assertEquals("李芳发来了一条消息", notify.onNewMessageNotify(message));
		// Logging out leaves no chat session for the next test.
		EMChatManager.getInstance().logout();
	}

	@Test
	public void aTeacherRowOpensTheConversationToSendIn() throws Exception {
		messageTab();
		String me = StringUtils.getHXStudentAccount(Backend.ACCOUNT);
		// The chat client must be logged in as this student's chat account before the teacher row
		// is clicked.
		EMChatManager.getInstance().login(me, me, null);
		Backend.await(() -> me.equals(EMChatManager.getInstance().getCurrentUser()));
		row(1).performClick();
		Intent chat = Backend.started(main, EMChatActivity.class);
		String teacher = chat.getStringExtra("userId");
		assertEquals("selririx_l_139xxxx0002", teacher);
		EMChatActivity screen = Robolectric.buildActivity(EMChatActivity.class, chat).setup().get();
		// The chat screen's views are reached by position: the content root's first child holds
		// the input at index 1, and its sibling at index 2 is pressed to send.
		EditText input = (EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		input.setText("老师好");
		((android.view.ViewGroup) input.getParent()).getChildAt(2).performClick();
		// Exactly one message must end up in the conversation, addressed to the teacher id taken
		// from the userId extra.
		assertEquals(1, EMChatManager.getInstance().getConversation(teacher).size());
		assertTrue(EMChatManager.getInstance().getConversation(teacher).get(0).getTo().equals(teacher));
	}
}
