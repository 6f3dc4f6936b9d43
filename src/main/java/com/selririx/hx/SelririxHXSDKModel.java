/*
 * Configures the chat SDK model by overriding three defaults: roster use and debug mode are
 * switched on, and the app process name is fixed.
 */
package com.selririx.hx;

import android.content.Context;

/**
 * HX Demo UI Model的实现类，用于存储设置以及一些配置．
 * 
 */
public class SelririxHXSDKModel extends DefaultHXSDKModel {
	public SelririxHXSDKModel(Context ctx) {
		super(ctx);
	}

	@Override
	public boolean getUseHXRoster() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		return true;
	}

	@Override
	public String getAppProcessName() {
		return "com.selririx.activity";
	}
}
