/*
 * Shows the service agreement in a web view and lets the user go on to registration only after
 * ticking the agreement checkbox. Tapping the checkbox or its label text both end in
 * setButtonState, which keeps the Next button's clickability and background in step with the
 * checked state. Next swaps RegistFragment into the registration container and adds that swap to
 * the back stack.
 */
package com.selririx.activity.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.http.Api;

/**
 * 
 * 功能描述：服务协议
 * 
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
	private WebView view;
	private CheckBox service_check;
	private Button service_next;
	private TextView service_txt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_agreement);
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
			e.printStackTrace();
		}
	}

	private void initView() throws Exception {
		view = (WebView) findViewById(R.id.service_webview);
		view.loadUrl(Api.service());
		service_next = (Button) findViewById(R.id.service_next);
		service_check = (CheckBox) findViewById(R.id.service_check);
		service_next.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable again; the button
		// starts disabled until the box is ticked.
		service_next.setClickable(false);
		service_check.setOnClickListener(this);

		service_txt = (TextView) findViewById(R.id.service_txt);
		service_txt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.service_next) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			RegistFragment rf = new RegistFragment();

			ft.replace(R.id.regist_container, rf);
			// Adding the transaction to the back stack lets the back key return to the agreement
			// page.
			ft.addToBackStack(null).commit();
		}
		if (v.getId() == R.id.service_check) {
			setButtonState();
		}
		if (v.getId() == R.id.service_txt) {
			// Tapping the label toggles the checkbox in code, so the button state has to be
			// refreshed afterwards just as for a direct tap on the box.
			if (service_check.isChecked()) {
				service_check.setChecked(false);
			} else {
				service_check.setChecked(true);
			}
			setButtonState();
		}
	}

	private void setButtonState() {
		if (service_check.isChecked()) {
			service_next.setClickable(true);
			service_next.setBackgroundResource(R.drawable.style_btn_login);
		} else {
			service_next.setClickable(false);
			service_next.setBackgroundResource(R.color.graycc);
		}
	}

	@Override
	public void back(View view) {
		finish();
	}
}
