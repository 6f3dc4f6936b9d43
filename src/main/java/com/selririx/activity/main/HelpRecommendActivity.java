/*
 * Lets the logged-in student post a request for a teacher with a subject, a teacher type and a
 * note. The subject is picked in AllSubjectActivity and the type from a list in
 * ListDialogActivity; both come back through onActivityResult into text views. The confirm button
 * runs checkInput. Once its checks pass, submitMessage builds a JSON body, hands it to app.setAuth
 * and posts it to newFindTeacher.do with this activity as the listener. The screen closes only
 * when the reply's errorCode is 0.
 */
package com.selririx.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.AllSubjectActivity;
import com.selririx.activity.ListDialogActivity;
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
 * 发布帮助信息
 */
public class HelpRecommendActivity extends BaseActivity implements View.OnClickListener, OnRequestListener{
	
	private TextView tv_write_sub;
	private TextView write_teacher;
	private TextView write_intro;
	private LinearLayout select_sub;
	private LinearLayout select_teacher;
	private Button btn_recommend;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_find_teacher);
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
			e.printStackTrace();
		}
	}

	public void initView() {			
		tv_write_sub=(TextView)findViewById(R.id.tv_write_subject);
		write_teacher=(TextView)findViewById(R.id.write_teacherType);
		write_intro=(TextView)findViewById(R.id.write_introduce);
		select_sub=(LinearLayout)findViewById(R.id.select_subject);
		select_teacher=(LinearLayout)findViewById(R.id.select_teacherType);
		btn_recommend=(Button)findViewById(R.id.confirm_recommend);
		
		select_sub.setOnClickListener(this);
		select_teacher.setOnClickListener(this);
		btn_recommend.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_recommend:
			checkInput();
			break;
			
		case R.id.select_subject://科目类别
			Intent intent = new Intent(HelpRecommendActivity.this,AllSubjectActivity.class);
			// The chosen subject comes back under "keyword" with request code TRUN_TO_ALLSUBJECT.
			intent.putExtra("isFinish", true);
			startActivityForResult(intent, Constants.TRUN_TO_ALLSUBJECT);
			break;
			
		case R.id.select_teacherType://老师类别
			Intent aIntent = new Intent(HelpRecommendActivity.this,ListDialogActivity.class);		
			// Shows the R.array.auth entries; the picked entry comes back under "itemValue".
			aIntent.putExtra("list_item", getStringArray(R.array.auth));						
			startActivityForResult(aIntent, Constants.REQUEST_CODE_TEACHERTYPE);
			break;
	
		}
		
	}
	
	/**
	 * 判断文本框内容
	 */
	public void checkInput(){
		// A subject is required; nothing else is checked until one is set.
		if (tv_write_sub.getText().toString().length() == 0) {
        	ToastUtils.makeTextShort(this, "请选择科目类别");
	      	tv_write_sub.requestFocus();
	    }else {
	    // An empty teacher type is filled with a fixed default, so the posted "status" is never
	    // empty.
	    if (write_teacher.getText().toString().length() == 0) {
	    	write_teacher.setText("在职老师");
	    }	
		// Length is counted in Java chars and the accepted range is 15 to 280 inclusive, so a
		// 14-character note is rejected and a 15-character note is accepted.
		if (write_intro.getText().toString().length() > 280 ) {
        	ToastUtils.makeTextShort(this, "亲，最多只能输入140字哦~");
	      	write_intro.requestFocus();
	    }
		else if (write_intro.getText().toString().length() < 15 ) {
        	ToastUtils.makeTextShort(this, "为了推荐的准确性，备注说明请至少输入15个字");
	      	write_intro.requestFocus();
	    }else {
	    	//向服务器提交数据
	    	submitMessage();
	    }
      }
	}
		
	/**
	 * 向服务器提交数据
	 */
	public void submitMessage(){
		JSONObject json = new JSONObject();
		// Requires a logged-in user, since getLoginUser() is dereferenced directly.
		json.put("studentId", AppConfig.getLoginUser().getStudentId());
		json.put("className", tv_write_sub.getText().toString());//科目类别
		json.put("status", write_teacher.getText().toString());//自身身份
		json.put("content", write_intro.getText().toString());//备注
		
		// Called on the same json before posting, so whatever it adds goes out with the request.
		app.setAuth(json);
		String url=Api.ORDER_HOST + "newFindTeacher.do";
	    // The SUBMIT_MY_REQUIRE token identifies this request in the listener callbacks below.
	    Http.post(new Token(Constants.SUBMIT_MY_REQUIRE), url, json, this);
	    
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		
		// Canceled results are ignored; the two request codes are checked independently.
		if (resultCode==Activity.RESULT_OK) {
			if (requestCode==Constants.TRUN_TO_ALLSUBJECT) {
				String keyword=data.getStringExtra("keyword");
				
				tv_write_sub.setText(keyword);
				
			}
			if (requestCode==Constants.REQUEST_CODE_TEACHERTYPE) {
				String itemValue=data.getStringExtra("itemValue");
				
				write_teacher.setText(itemValue);
				
			}		
		}	
	}

	/**
	 * No action when the request starts or makes progress.
	 */
	public void onStart(Token token) {
		
	}

	public void onLoading(Token token, long count, long current,
			boolean uploading) {
		
	}

	public void onSuccess(Token token, String t) {
		// fastjson's getIntValue gives 0 for a missing key, so a reply without errorCode is
		// treated as success.
		if (JSONObject.parseObject(t).getIntValue("errorCode") != 0) {
			ToastUtils.makeTextShort(this, R.string.request_error);
			return;
		}
		ToastUtils.makeTextCenterShort(this, "求助信息已发布,请静候佳音！");
		finish();
	}

	/**
	 * The screen stays open on a network failure so the user can submit again.
	 */
	public void onFailure(Token token, HttpException exp) {
		ToastUtils.makeTextShort(this, R.string.connect_failuer_toast);
	}
	
	@Override
	public void back(View v) {
		finish();
	}

	@Override
	public void onAuthError(Token token) {
		// Called by the Http layer when the request fails authorization; the user only gets a
		// toast.
		ToastUtils.makeTextShort(this, R.string.request_unsafe);
	}

}
