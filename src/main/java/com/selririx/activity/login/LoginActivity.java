/*
 * Login screen that validates a mobile number and password, signs the user in through StudentDao,
 * then logs into the chat server before returning RESULT_OK to its caller. The account field is
 * prefilled from saved preferences, from a phoneNum extra, or from a finished registration started
 * through AgreementActivity. The login button is disabled while a request is in flight and
 * re-enabled on every failure path. A successful result is stored with AppConfig, and saved as
 * JSON under "x_user" only after the chat login succeeds.
 */
package com.selririx.activity.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.RegexUtils;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.dao.StudentDao;
import com.selririx.entity.UserEntity;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ShareUtils;
import com.selririx.stools.util.StringUtils;
import com.selririx.stools.util.ValidateUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		OnRequestListener {
	private EditText loginname, loginpwd;
	private Button loginBtn;
	private TextView regist;
	private TextView wjpwd;
	/**
	 * Request code for the registration flow; onActivityResult matches on it to take over the new
	 * account.
	 */
	private static final int LOGIN_TO_REGIST = 66;
	private StudentDao studentDao;
	public static int screenW, screenH;
	private Handler mHandler;
	private String account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	private void initView() {
		loginname = fE(R.id.login_user);
		loginpwd = fE(R.id.login_passwd);
		Intent intent = getIntent();

		String newUserAccount = intent.getStringExtra("userAccount");
		String sharedUserAccount = ShareUtils.getString(LoginActivity.this,
				"x_userAccount");
		account = sharedUserAccount;
		if (!ValidateUtils.isEmpty(account)) {
			loginname.setText(account);
			loginpwd.requestFocus();
		}

		String userPhoneNum = intent.getStringExtra("phoneNum");
		// Checked after the saved account, so a phoneNum extra wins when both are present.
		if (!ValidateUtils.isEmpty(userPhoneNum)) {
			loginname.setText(userPhoneNum);
			loginpwd.requestFocus();
		}
		
		loginBtn = fB(R.id.login_btn);
		regist = fT(R.id.regit_view);
		wjpwd = fT(R.id.pwd_wjview);
		loginBtn.setOnClickListener(this);
		regist.setOnClickListener(this);
		wjpwd.setOnClickListener(this);
		studentDao = new StudentDao(this);
		mHandler = new Handler();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			startLogin();
			break;
		case R.id.regit_view:
			Intent reg = new Intent(LoginActivity.this, AgreementActivity.class);
			reg.putExtra("lgparam", "regsit");

			startActivityForResult(reg, LOGIN_TO_REGIST);
			break;
		case R.id.pwd_wjview:
			loginpwd.setText("");
			Intent intent = new Intent(LoginActivity.this,
					ForgetPasswordOneActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 登录请求
	 */
	private void startLogin() {
		// Disabled first to stop repeated taps; each failing validation branch turns it back on,
		// while the submit path leaves it off until processLoginResult decides.
		loginBtn.setClickable(false);
		if (TextUtils.isEmpty(loginname.getText())) {
			ToastUtils.makeTextCenterShort(LoginActivity.this,
					R.string.login_warning_mobile);
			loginBtn.setClickable(true);
			loginname.requestFocus();
		} else if (!RegexUtils.checkMobile(loginname.getText().toString())) {
			ToastUtils.makeTextCenterShort(LoginActivity.this, "请输入正确的手机号码");
			loginBtn.setClickable(true);
			loginname.requestFocus();
		} else if (TextUtils.isEmpty(loginpwd.getText())) {
			ToastUtils.makeTextCenterShort(LoginActivity.this,
					R.string.login_warning_password);
			loginBtn.setClickable(true);
			loginpwd.requestFocus();
		} else if (loginpwd.getText().toString().length() < 6) {
			ToastUtils.makeTextCenterShort(LoginActivity.this, "密码错误，请重新输入");
			loginBtn.setClickable(true);
			loginpwd.requestFocus();
		} else {
			new LoginTask().execute();
		}
	}

	class LoginTask extends AsyncTask<Void, Void, UserEntity> {

		@Override
		protected void onPreExecute() {
			app.loading(LoginActivity.this);
			super.onPreExecute();
		}

		@Override
		protected UserEntity doInBackground(Void... params) {
			// Reads the fields again on the worker thread instead of receiving them as task
			// parameters.
			String account = loginname.getText().toString();
			String password = loginpwd.getText().toString();

			return studentDao.login(account, password);
		}

		@Override
		protected void onPostExecute(final UserEntity result) {
			super.onPostExecute(result);
			// Result handling is held back 1.5 seconds, so the loading indicator stays up at least
			// that long after the reply arrives.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					processLoginResult(result);
				}
			}, 1500L);
		}
	}

	@Override
	public void onStart(Token token) {
	}

	@Override
	public void onLoading(Token token, long total, long current,
			boolean isUploading) {
	}

	@Override
	public void onSuccess(Token token, String result) {
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
		ToastUtils.makeTextCenterLong(this, "用户名或密码错误，登录失败！");
		app.closeLoading();
	}

	/**
	 * 登录返回的结果
	 */
	private void processLoginResult(final UserEntity result) {
		app.closeLoading();
		if (!ValidateUtils.isEmpty(result.getError())) {
			// The error string is parsed as an integer and passed to the same toast overload used
			// with string resource ids, so it must hold a numeric resource id; a non-numeric value
			// would throw NumberFormatException.
			ToastUtils.makeTextShort(this, Integer.parseInt(result.getError()));
			loginBtn.setClickable(true);
		} else {
			AppConfig.setLoginUser(result);

			String hxAccount = StringUtils
					.getHXStudentAccount(result.getAccount());

			// The derived chat account is used as both user name and password. The EMCallBack
			// methods are wrapped in runOnUiThread before touching views, saving preferences or
			// finishing.
			EMChatManager.getInstance().login(hxAccount, hxAccount,
					new EMCallBack() { // 登录环信服务器
						@Override
						public void onSuccess() {
							runOnUiThread(new Runnable() {
								@SuppressWarnings("deprecation")
								public void run() {
									ShareUtils.save(LoginActivity.this,
											"x_user",
											JSON.toJSONString(result));
									// Returns the intent this activity was started with, so the
									// caller's onActivityResult sees RESULT_OK.
									setResult(RESULT_OK, getIntent());
									finish();
								}
							});
						}

						@Override
						public void onProgress(int progress, String status) {
						}

						@Override
						public void onError(int code, String message) {
							runOnUiThread(new Runnable() {
								public void run() {
									ToastUtils.makeTextShort(LoginActivity.this,
											R.string.login_fail);
									// AppConfig already holds the user at this point; only the
									// button is reset so the user can try again.
									loginBtn.setClickable(true);
								}
							});
						}
					});
		}
	}

	@Override
	public void back(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(this, R.string.request_unsafe);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful registration round trip replaces the account; the password field is
		// cleared and focused for entry.
		if (resultCode == RESULT_OK && requestCode == LOGIN_TO_REGIST) {
			account = data.getStringExtra("userAccount");
			loginname.setText(account);
			loginpwd.setText("");
			loginpwd.requestFocus();
		}
	}

}
