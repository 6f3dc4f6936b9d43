package com.selririx.activity.main.me;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.selririx.entity.UserEntity;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ShareUtils;

/**
 * 修改密码
 * 
 */
public class ModifyPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private UserEntity user;
	private Button confirmButton;
	private TextView mobile;
	private EditText oldPassword, password, rePassword;
	private StudentDao studentDao;
	private SweetAlertDialog alert;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pass);
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	private void initView() {
		// Read from the "x_user" preference. If it is absent, the account lookup throws and
		// onCreate only shows a toast.
		user = (UserEntity) ShareUtils.getObject(this, "x_user",
				UserEntity.class);
		mobile = (TextView) findViewById(R.id.activity_modify_pass_phone);
		mobile.setText(user.getAccount());
		oldPassword = (EditText) findViewById(R.id.activity_modify_pass_edit_old_password);
		password = (EditText) findViewById(R.id.activity_modify_pass_edit_password);
		rePassword = (EditText) findViewById(R.id.activity_modify_pass_repeat_password);
		confirmButton = (Button) findViewById(R.id.activity_modify_pass_btn_confirm);
		confirmButton.setOnClickListener(this);

		studentDao = new StudentDao(this);
		alert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		alert.setTitleText(getString(R.string.reg_info_wait));
		// Not cancellable, so it stays up until processLoginResult dismisses it.
		alert.setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_modify_pass_btn_confirm:
			this.confirmModifyPassword();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure. Both the old and the new password need at
	 * least 6 characters before any request is sent.
	 */
	public void confirmModifyPassword() {
		String pass = password.getText().toString();
		String repass = rePassword.getText().toString();
		String oldPass = oldPassword.getText().toString();

		if (TextUtils.isEmpty(oldPass)) {
			ToastUtils.makeTextShort(this, "请填写原始密码");
		} else if (oldPass.length() < 6) {
			ToastUtils.makeTextShort(this, "原始密码不正确");
		} else if (TextUtils.isEmpty(pass)) {
			ToastUtils.makeTextShort(this, "密码不能为空");
		} else if (pass.length() < 6) {
			ToastUtils.makeTextShort(this, "密码不能小于6位");
		} else if (!repass.equals(pass)) {
			ToastUtils.makeTextShort(this, "两次输入密码不一致");
		} else {
			// 异步
			new ModifyTask().execute(oldPass, pass, user.getId() + "",
					user.getAccount());
		}
	}

	class ModifyTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			alert.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return studentDao.modifyPass(params[0], params[1], params[2],
					params[3]);
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			// The result is handled 1500 ms after the task ends, so the progress dialog shows at
			// least that long.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					processLoginResult(result);
				}
			}, 1500);
		}
	}

	private void processLoginResult(String result) {
		alert.dismiss();
		JSONObject rsJosn = JSON.parseObject(result);
		// getIntValue gives 0 when errorCode is absent, so such a reply counts as success.
		int code = rsJosn.getIntValue("errorCode");
		if (code == 0) {
			ToastUtils.makeTextShort(this, "修改成功");
			// The returned token replaces the token on the stored login user.
			String token = rsJosn.getString("token");
			LogUtils.e("token///////");
			UserEntity u = app.getLoginUser();
			u.setToken(token);
			AppConfig.setLoginUser(u);
			this.finish();
		} else if (10001 == code) {
			ToastUtils.makeTextShort(this, "原始密码不正确");
			oldPassword.setText("");
			oldPassword.requestFocus();
		} else {
			ToastUtils.makeTextShort(this, "修改密码失败");
		}
	}

	@Override
	public void back(View v) {
		this.finish();
	}
}
