/*
 * First step of resetting a forgotten password: the user enters the bound mobile number, requests
 * a verification code, then submits the code for checking. GetVCodeTask and CheckVCodeTask call
 * StudentDao off the main thread and read the errorCode field of the JSON reply in onPostExecute.
 * A sent code disables the code button and starts DaojishiTask, a worker thread that counts the
 * shared field i down once a second and posts label updates through handler. A code that checks
 * out opens ForgetPasswordTwoActivity with the account and code as extras and closes this screen.
 */
package com.selririx.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.dao.StudentDao;

/**
 * 
 * <p>
 * 忘记密码
 * </p>
 * 
 */
public class ForgetPasswordOneActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText mobile, vcode;
	private Button vcode_btn, next_btn;
	private Handler handler = new Handler();
	/**
	 * Seconds left in the resend countdown; DaojishiTask decrements it and sets it back to 60 when
	 * it finishes.
	 */
	private int i = 60;
	public StudentDao studentDao;
	/**
	 * errorCode strings compared against the parsed server reply; "0" means the request succeeded.
	 */
	public static final String RESULT_SUCC = "0";
	public static final String RESULT_ACOUNT_ERROR = "10001";
	public static final String RESULT_ACCOUNT_NO = "10004";// 该账号未被绑定
	public static final String RESULT_YES = "10000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pass_one);
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
			e.printStackTrace();
		}
	}

	private void initView() {
		mobile = (EditText) findViewById(R.id.f_p_mobile);
		vcode = (EditText) findViewById(R.id.f_p_txt_vcode);
		vcode_btn = (Button) findViewById(R.id.f_p_vcode);
		next_btn = (Button) findViewById(R.id.f_p_next_btn);
		vcode_btn.setOnClickListener(this);
		next_btn.setOnClickListener(this);
		studentDao = new StudentDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_p_vcode:
			getVCode();
			break;
		case R.id.f_p_next_btn:
			nextStep();
			break;
		}
	}

	private void nextStep() {
		if (mobile.getText().toString().length() == 0) {
			ToastUtils.makeTextShort(this, "请输入绑定的手机号码");
			mobile.requestFocus();
		} else if (TextUtils.isEmpty(vcode.getText())) {
			ToastUtils.makeTextShort(this, "请输入验证码");
			vcode.requestFocus();
		} else {
			new CheckVCodeTask().execute(mobile.getText().toString(), vcode
					.getText().toString());
		}
	}

	@SuppressLint("NewApi")
	private void getVCode() {
		if (mobile.getText().toString().length() == 0) {
			ToastUtils.makeTextShort(this, R.string.login_warning_mobile);
			mobile.requestFocus();
		} else {
			new GetVCodeTask().execute();
		}
	}

	@Override
	public void back(View v) {
		finish();
	}

	class GetVCodeTask extends AsyncTask<Void, Void, String> {

		private Context context = ForgetPasswordOneActivity.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Reads the mobile field directly instead of taking a parameter, so the number sent is
			// whatever the field holds when the worker runs.
			return studentDao.getForgetVCode(mobile.getText().toString());
		}

		@Override
		protected void onPostExecute(String result) {
			String rsCode = JSON.parseObject(result).getString("errorCode");
			if (RESULT_SUCC.equals(rsCode)) {
				ToastUtils.makeTextShort(context, R.string.reg_vcode_send_success);
				// Blocks repeat requests until the countdown thread makes the button clickable
				// again.
				vcode_btn.setClickable(false);
				new Thread(new DaojishiTask()).start();
			} else if (RESULT_ACCOUNT_NO.equals(rsCode)) {
				ToastUtils.makeTextShort(context, "该手机号未被绑定");
			} else {
				ToastUtils.makeTextShort(context, R.string.reg_vcode_send_error);
			}
			super.onPostExecute(result);
		}
	}

	class CheckVCodeTask extends AsyncTask<String, Void, String> {

		private Context context = ForgetPasswordOneActivity.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return studentDao.checkForgetPassVCode(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(String result) {
			String rsCode = JSON.parseObject(result).getString("errorCode");
			LogUtils.e(JSON.toJSONString(result));
			if (RESULT_ACCOUNT_NO.equals(rsCode)) {
				ToastUtils.makeTextShort(context, "该手机号未被绑定");
			} else if (RESULT_SUCC.equals(rsCode)) {
				Intent tIntent = new Intent(ForgetPasswordOneActivity.this,
						ForgetPasswordTwoActivity.class);
				// The second step needs both the account and the already checked code, because the
				// reset request sends them again.
				tIntent.putExtra("account", mobile.getText().toString());
				tIntent.putExtra("vcode", vcode.getText().toString());
				startActivity(tIntent);
				finish();// 关闭此界面
			} else if ("10003".equals(rsCode)) {// 账号验证码校验出错
				ToastUtils.makeTextShort(context, R.string.reg_vcode_error);
			} else if ("10002".equals(rsCode)) {// 验证码已过期
				ToastUtils.makeTextShort(context, R.string.reg_vcode_timeout);
			} else {
				ToastUtils.makeTextShort(context, "验证码校验出错");
			}
			super.onPostExecute(result);
		}
	}

	class DaojishiTask implements Runnable {
		@Override
		public void run() {
			// Starting from 60, the first pass drops i to 59 and shows "59秒"; after 60 passes of
			// about one second each, i reaches 0 and the loop ends. Each posted runnable reads i
			// when it runs on the main thread, not when it is posted.
			while (i > 0) {
				i--;
				handler.post(new Runnable() {
					public void run() {
						vcode_btn.setText(i + "秒");
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			handler.post(new Runnable() {
				public void run() {
					vcode_btn.setClickable(true);
					vcode_btn.setText("获取动态码");
				}
			});
			// Restores the counter so the next countdown starts from 60 again.
			i = 60;
		}
	}
}
