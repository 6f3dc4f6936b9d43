/*
 * Keeps the chat id and password in a private preferences file, and each setter writes
 * synchronously with commit. The remaining getters return fixed values.
 */
package com.selririx.hx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 环信设置：聊天账号与密码存于偏好设置
 */
public class DefaultHXSDKModel {
	private static final String PREF_USERNAME = "hx_x_username";
	private static final String PREF_PWD = "hx_x_pwd";
	private final SharedPreferences preferences;

	public DefaultHXSDKModel(Context ctx) {
		preferences = ctx.getSharedPreferences("hx_sdk_model", Context.MODE_PRIVATE);
	}

	public boolean getUseHXRoster() {
		return false;
	}

	public boolean isDebugMode() {
		return false;
	}

	public String getAppProcessName() {
		return null;
	}

	public String getHXId() {
		// Returns null until an id has been stored.
		return preferences.getString(PREF_USERNAME, null);
	}

	public void setHXId(String hxId) {
		preferences.edit().putString(PREF_USERNAME, hxId).commit();
	}

	public String getPwd() {
		return preferences.getString(PREF_PWD, null);
	}

	public void setPwd(String pwd) {
		// Storing null removes the entry, so getPwd returns null afterwards;
		// SelririxHXSDKHelper.logout relies on this.
		preferences.edit().putString(PREF_PWD, pwd).commit();
	}
}
