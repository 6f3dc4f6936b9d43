/*
 * Initializes the chat SDK for a context and configures how its notifications read and what
 * tapping them opens. Notification text names the sender through a ChatDao lookup, masking names
 * that begin with "acc_". Tapping a notification builds an intent for MainActivity carrying the
 * extra "current" set to 3.
 */
package com.selririx.hx;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.selririx.activity.main.MainActivity;
import com.selririx.dao.ChatDao;
import com.selririx.stools.util.StringUtils;

public class HXUtils {

	public static void initHX(final Context context) {

		EMChat.getInstance().init(context);

		/**
		 * debugMode == true 时为打开，sdk 会在log里输入调试信息
		 * 
		 * @param debugMode
		 *            在做代码混淆的时候需要设置成false
		 */
		EMChat.getInstance().setDebugMode(true);// 在做打包混淆时，要关闭debug模式，避免消耗不必要的资源

		// Created once and captured by the listener, so every notification reuses the same
		// instance.
		final ChatDao chatDao = new ChatDao(context);

		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotifyText(new OnMessageNotifyListener() {
			@Override
			public String onNewMessageNotify(EMMessage message) {
				// 设置状态栏的消息提示，可以根据message的类型做相应提示
				String name = chatDao.getConcatTeacherName(message.getFrom());
				

				// Only the part after the first underscore is masked and shown; for "acc_x_y",
				// split gives ["acc","x","y"] and only "x" is kept.
				if (name.startsWith("acc_")) {
					name = StringUtils.secretDisplay(name.split("_")[1]);// 隐藏详细电话信息
				}

				
				return name +"发来了一条消息";
			}

			@Override
			public String onLatestMessageNotify(EMMessage message,
					int fromUsersNum, int messageNum) {
				// Reports the total message count only; fromUsersNum is not used.
				return "您收到了" + messageNum + "条消息";
			}

			@Override
			public String onSetNotificationTitle(EMMessage message) {
				return null;
			}

			@Override
			public int onSetSmallIcon(EMMessage message) {
				return 0;
			}
		});
		options.setOnNotificationClickListener(new OnNotificationClickListener() {

			@Override
			public Intent onNotificationClick(EMMessage message) {

				Intent intent = new Intent(context, MainActivity.class);

				
				intent.putExtra("current", 3);

				
				return intent;
			}
		});

	}
}
