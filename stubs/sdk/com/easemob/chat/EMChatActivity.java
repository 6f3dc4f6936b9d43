/*
 * Stand-in for the Easemob chat SDK 2.x's conversation screen (not served here): lists the messages
 * the chat stand-in holds with the user in the extra "userId", and sends a text through it.
 */
package com.easemob.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

public class EMChatActivity extends Activity implements View.OnClickListener {
	private String userId;
	private ArrayAdapter<String> adapter;
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getIntent().getStringExtra("userId");
		setTitle(userId);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		layout.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
		input = new EditText(this);
		layout.addView(input);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(this);
		layout.addView(send);
		setContentView(layout);
		refresh();
	}

	private void refresh() {
		adapter.clear();
		for (EMMessage m : EMChatManager.getInstance().getConversation(userId)) {
			adapter.add(m.getFrom() + ": " + ((TextMessageBody) m.getBody()).getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		if (input.getText().length() > 0) {
			EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(input.getText().toString(), userId));
			input.setText("");
			refresh();
		}
	}
}
