/*
 * Shows the about screen, with the app name, a space and SelririxApplication.versionName joined
 * into the about_version text.
 */
package com.selririx.activity.login;

import android.os.Bundle;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.application.SelririxApplication;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		fT(R.id.about_version).setText(getString(R.string.app_name) + " " + SelririxApplication.versionName);
	}
}
