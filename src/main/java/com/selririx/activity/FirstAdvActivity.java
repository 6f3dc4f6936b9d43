/*
 * Shows a full-screen layout and closes as soon as the first_adv view is tapped, because the
 * activity is that view's click listener.
 */
package com.selririx.activity;

import android.os.Bundle;
import android.view.View;

import com.selririx.activity.base.BaseActivity;

/**
 * 首次启动的引导页，点击关闭
 */
public class FirstAdvActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_adv);
		f(R.id.first_adv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
