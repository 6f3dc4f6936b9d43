/*
 * Shows a contact list whose first row is a built-in system entry, followed by contacts from the
 * server. loadContact sends the contact-list and system-unread requests together, and onSuccess
 * routes each reply by its token's request code. Tapping the system row fetches system messages,
 * shows them in a dialog and then posts a mark-read request; when that succeeds, the unread count
 * is set to zero. Tapping any other row opens a chat with that contact.
 */
package com.selririx.activity.main.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatActivity;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.adapter.SysmsgAdapter;
import com.selririx.adapter.UserContactAdapter;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.application.RequestTag;
import com.selririx.entity.SysMessageEntity;
import com.selririx.entity.UserContactEntity;
import com.selririx.http.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息标签：首行为系统消息，其后为聊过天的老师
 */
public class MessageFragment extends BaseFragment implements OnRequestListener {
	/**
	 * Friend value that marks the system row; openChat compares the tapped row's friend text with
	 * it.
	 */
	private static final String SYSTEM_FRIEND = "-1";
	private final List<UserContactEntity> contacts = new ArrayList<UserContactEntity>();
	/**
	 * One instance is reused across reloads. An unread count that arrives before the contact list
	 * is therefore still shown once the list puts this object back at the top.
	 */
	private final UserContactEntity system = new UserContactEntity();
	private UserContactAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		system.setId(-1);
		system.setFriend(SYSTEM_FRIEND);
		system.setName(getString(R.string.system_message));
		adapter = new UserContactAdapter(activity, contacts);
		fList(R.id.message_contact_list).setAdapter(adapter);
		loadContact();
	}

	public void loadContact() {
		// Does nothing while activity is null, because the reply handling uses it for toasts and
		// dialogs.
		if (activity == null) {
			return;
		}
		JSONObject param = new JSONObject();
		param.put("master", app.getLoginUser().getStudentId());
		app.setAuth(param);
		Http.get(new Token(RequestTag.R_MESSAGE_CONTACT_LIST_T), Api.STUDENT_CONTACT_LIST, param, this);
		// The two replies may arrive in either order. Each case in onSuccess only touches its own
		// data.
		JSONObject unread = new JSONObject();
		unread.put("studentId", app.getLoginUser().getStudentId());
		app.setAuth(unread);
		Http.get(new Token(RequestTag.R_SYS_UNREAD_S), Api.STUDENT_SYSMSG_UNREAD, unread, this);
	}

	public void openChat(View v) {
		// Reads the friend value from the row's concat_friend text view, so the row view must show
		// the contact's friend value there.
		String friend = ((TextView) v.findViewById(R.id.concat_friend)).getText().toString();
		if (SYSTEM_FRIEND.equals(friend)) {
			JSONObject param = new JSONObject();
			param.put("studentId", app.getLoginUser().getStudentId());
			app.setAuth(param);
			Http.get(new Token(RequestTag.R_MESSAGE_SYSMSG_LIST_T), Api.STUDENT_SYSMSG, param, this);
		} else {
			startActivity(new Intent(activity, EMChatActivity.class).putExtra("userId", friend));
		}
	}

	@Override
	public void onSuccess(Token token, String result) {
		JSONObject json = JSON.parseObject(result);
		// A nonzero errorCode stops handling for every request type. fastjson's getIntValue
		// returns 0 for a missing key, so a reply without errorCode counts as success.
		if (json.getIntValue("errorCode") != 0) {
			ToastUtils.makeTextShort(activity, R.string.request_error);
			return;
		}
		switch (token.requestCode) {
		case RequestTag.R_MESSAGE_CONTACT_LIST_T:
			// Rebuilding from scratch keeps the system row first and drops contacts the server no
			// longer returns.
			contacts.clear();
			contacts.add(system);
			contacts.addAll(JSON.parseArray(json.getString("list"), UserContactEntity.class));
			adapter.notifyDataSetChanged();
			break;
		case RequestTag.R_SYS_UNREAD_S:
			// Sets the count on the shared system object; the adapter shows it once that object is
			// in contacts.
			system.setUnreadCount(json.getIntValue("count"));
			adapter.notifyDataSetChanged();
			break;
		case RequestTag.R_MESSAGE_SYSMSG_LIST_T:
			List<SysMessageEntity> list = JSON.parseArray(json.getString("list"), SysMessageEntity.class);
			new AlertDialog.Builder(activity).setTitle(R.string.system_message)
					.setAdapter(new SysmsgAdapter(activity, list), null).show();
			// The mark-read request is sent as soon as the dialog opens, not when it is closed.
			JSONObject param = new JSONObject();
			param.put("studentId", app.getLoginUser().getStudentId());
			app.setAuth(param);
			Http.post(new Token(RequestTag.R_MESSAGE_SYSMSG_ISREAD_T), Api.STUDENT_SYSMSG_UPDATE_ISREAD, param, this);
			break;
		case RequestTag.R_MESSAGE_SYSMSG_ISREAD_T:
			// The count is cleared only after the server accepts mark-read. A failed post leaves
			// the old count in place.
			system.setUnreadCount(0);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onStart(Token token) {
	}

	@Override
	public void onLoading(Token token, long total, long current, boolean isUploading) {
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
		ToastUtils.makeTextShort(activity, R.string.connect_failuer_toast);
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(activity, R.string.request_unsafe);
	}
}
