/*
 * Collects a recommended teacher's name and phone plus the recommender's name and phone, and posts
 * them to the server. The confirm button triggers checkInput, which calls submitMessage only once
 * all four fields are non-empty. The HTTP result comes back through the OnRequestListener
 * callbacks, where a zero errorCode closes the screen with a thank-you toast.
 */
package com.selririx.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Constants;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;

/**
 * 好老师推荐提交
 */
public class RecommendTeacherActivity extends BaseActivity implements View.OnClickListener, OnRequestListener {
	private EditText ev_teacherName;
	private EditText ev_teacherTell;
	private EditText ev_studentName;
	private EditText ev_studentTell;
	private Button btn_recommend;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_teacher);
		// A failure while binding views is caught here, so the screen shows an init-error toast
		// instead of crashing onCreate.
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(RecommendTeacherActivity.this, R.string.page_init_error);
			e.printStackTrace();
		}
	}

	public void initView() {
		ev_teacherName = (EditText) findViewById(R.id.ev_write_teachername);
		ev_teacherTell = (EditText) findViewById(R.id.ev_write_teachertell);
		ev_studentName = (EditText) findViewById(R.id.ev_write_studentname);
		ev_studentTell = (EditText) findViewById(R.id.ev_write_studenttell);
		btn_recommend = (Button) findViewById(R.id.btn_confirm_recommend);
		// Only the confirm button gets this listener, so onClick needs no check of which view was
		// clicked.
		btn_recommend.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		checkInput();
	}

	/*
	 * 数据检查
	 */
	private void checkInput() {
		// Fields are checked top to bottom, and only the first empty one is reported and focused.
		// Since only length is tested, a field holding just spaces passes.
		if (ev_teacherName.getText().toString().length() == 0) {
			ToastUtils.makeTextShort(this, "请输入老师姓名");
			ev_teacherName.requestFocus();
		} else if (ev_teacherTell.getText().toString().length() == 0) {
			ToastUtils.makeTextShort(this, "请输入老师电话");
			ev_teacherTell.requestFocus();
		} else if (ev_studentName.getText().toString().length() == 0) {
			ToastUtils.makeTextShort(this, "请输入推荐人姓名");
			ev_studentName.requestFocus();
		} else if (ev_studentTell.getText().toString().length() == 0) {
			ToastUtils.makeTextShort(this, "请输入推荐人电话");
			ev_studentTell.requestFocus();
		} else {
			submitMessage();
		}
	}

	public void submitMessage() {
		JSONObject json = new JSONObject();
		// With no logged-in user, studentId is sent as 0 instead of failing, so a recommendation
		// can be sent without login.
		json.put("studentId", AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getStudentId());
		json.put("teacherName", ev_teacherName.getText().toString());
		json.put("teacherTel", ev_teacherTell.getText().toString());
		json.put("studentName", ev_studentName.getText().toString());
		json.put("studentTel", ev_studentTell.getText().toString());
		// setAuth is called on the finished object, after every form value has been put.
		app.setAuth(json);
		String url = Api.ORDER_HOST+"newGoodTeacher.do";
		Http.post(new Token(Constants.SUBMIT_MY_REQUIRE), url, json, this);
	}

	@Override
	public void onStart(Token token) {

	}

	@Override
	public void onLoading(Token token, long count, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(Token token, String result) {
		// fastjson's getIntValue yields 0 for a missing key, so a response without errorCode is
		// treated as success. Any non-zero code keeps the form open for another try.
		if (JSONObject.parseObject(result).getIntValue("errorCode") != 0) {
			ToastUtils.makeTextShort(this, R.string.request_error);
			return;
		}
		ToastUtils.makeTextCenterShort(this, "推荐成功，客服将及时与您联系并发放奖励！");
		finish();
	}

	@Override
	public void onFailure(Token token, HttpException exception) {
		ToastUtils.makeTextShort(this, R.string.connect_failuer_toast);
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(this, R.string.request_unsafe);
	}

	@Override
	public void back(View view) {
		finish();
	}

}
