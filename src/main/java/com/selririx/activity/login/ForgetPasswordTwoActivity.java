/*
 * Second step of the password reset: shows the account passed from ForgetPasswordOneActivity and
 * collects a new password twice. confirmModifyPassword checks the input locally, then ConfirmTask
 * sends account, new password and verification code to StudentDao off the main thread behind a
 * non-cancelable progress dialog. A reply whose integer errorCode is 0 closes the screen; any
 * other code shows a failure toast and leaves the user on the form.
 */
package com.selririx.activity.login;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.dao.StudentDao;
import com.selririx.android.lib.alert.SweetAlertDialog;

public class ForgetPasswordTwoActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText password, rePassword;
	private Bundle bundle;
	private String account, vcode;
	private TextView mobile;
	private Button confirmButton;
	private SweetAlertDialog alert;
	public StudentDao studentDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pass_two);
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
			e.printStackTrace();
		}
	}

	private void initView() {
		bundle = getIntent().getExtras();
		// Both extras are put by ForgetPasswordOneActivity after its code check succeeds; the code
		// is sent again together with the new password.
		account = bundle.getString("account");
		vcode = bundle.getString("vcode");
		mobile = (TextView) findViewById(R.id.f_r_p_mobile);
		mobile.setText(account);
		password = (EditText) findViewById(R.id.f_r_p_pass);
		rePassword = (EditText) findViewById(R.id.f_r_p_pass_re);
		confirmButton = (Button) findViewById(R.id.f_r_p_ok);
		confirmButton.setOnClickListener(this);
		alert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		alert.setTitleText(this.getString(R.string.reg_info_wait));
		// Not cancelable, so the wait dialog cannot be dismissed while the request is still
		// running; onPostExecute dismisses it.
		alert.setCancelable(false);
		studentDao = new StudentDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_r_p_ok:
			confirmModifyPassword();
			break;
		}
	}

	/**
	 * 设置新密码验证
	 */
	public void confirmModifyPassword() {
		String pass = password.getText().toString();
		String repass = rePassword.getText().toString();
		// Checks run in order and stop at the first failure: empty, shorter than six characters,
		// then a mismatch with the repeat field; for example "abc12" fails on length before the
		// repeat is compared.
		if (TextUtils.isEmpty(pass)) {
			ToastUtils.makeTextShort(ForgetPasswordTwoActivity.this, "密码不能为空");
		} else if (pass.length() < 6) {
			ToastUtils.makeTextShort(ForgetPasswordTwoActivity.this, "密码不能小于6位");
		} else if (!repass.equals(pass)) {
			ToastUtils.makeTextShort(ForgetPasswordTwoActivity.this,
					"两次输入密码不一致");
		} else {
			new ConfirmTask().execute(account, pass, vcode);
		}
	}

	class ConfirmTask extends AsyncTask<String, Void, String> {

		private Context context = ForgetPasswordTwoActivity.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			alert.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Parameter order must match the execute call in confirmModifyPassword: account, new
			// password, verification code.
			return studentDao.confirmModifyPassword(params[0], params[1],
					params[2]);
		}

		@Override
		protected void onPostExecute(String result) {
			alert.dismiss();
			JSONObject returnJSON = JSON.parseObject(result);
			// The code is read as an integer here, unlike the string comparisons used in the first
			// step.
			int rsCode = returnJSON.getInteger("errorCode");
			LogUtils.e(JSON.toJSONString(returnJSON));
			if (rsCode == 0) {
				ToastUtils.makeTextShort(context, "重置成功");
				ForgetPasswordTwoActivity.this.finish();
			} else {
				ToastUtils.makeTextShort(context, "重置失败");
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void back(View v) {
		finish();
	}
}
