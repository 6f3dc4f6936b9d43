/*
 * Wraps chat SDK start-up and the stored chat credentials. onInit must run first, because every
 * credential accessor goes through the model that onInit creates.
 */
package com.selririx.hx;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 环信初始化、账号与退出
 */
public class SelririxHXSDKHelper {
	private DefaultHXSDKModel model;

	public boolean onInit(Context context) {
		model = new SelririxHXSDKModel(context);
		HXUtils.initHX(context);
		return true;
	}

	public String getHXId() {
		return model.getHXId();
	}

	public void setHXId(String hxId) {
		model.setHXId(hxId);
	}

	public String getPassword() {
		return model.getPwd();
	}

	public void setPassword(String password) {
		model.setPwd(password);
	}

	public void logout(EMCallBack callback) {
		// Only the password is cleared and the stored id is kept; a non-null callback is then told
		// the logout succeeded.
		EMChatManager.getInstance().logout();
		setPassword(null);
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
