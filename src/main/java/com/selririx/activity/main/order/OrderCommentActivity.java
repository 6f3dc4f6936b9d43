/*
 * Lets a student rate a finished order and leave a comment about its teacher. The order, teacher
 * and display data come from Intent extras and are shown once in onCreate. The two rating bars
 * report to onRatingChanged, which keeps the button colour and the score labels up to date. On
 * submit, onClick checks the input, and comment() posts it. The reply arrives in onSuccess, which
 * broadcasts the order id and closes the screen.
 */
package com.selririx.activity.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.shapeimageview.CircleShapeImageView;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Constants;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;

public class OrderCommentActivity extends BaseActivity implements OnClickListener,OnRatingBarChangeListener,OnRequestListener
{
	// 老师头像
	private CircleShapeImageView iv_avater;
	// 讲师名字
	private TextView tv_teacherName;
	// 科目名字
	private TextView tv_teacher_subject;
	// 对教学质量的评分条
	private RatingBar rb_comment;
	// 对教学质量打分的值
	private TextView tv_comment_value;
	// 对教学风格的评分条
	private RatingBar rb_comment_style;
	// 对教学风格打分的值
	private TextView tv_style_value;
	// 留给用户进行评论的输入框
	private EditText et_comment;
	// 提交按钮
	private Button btn_confirm;
	// 系统提示框
	private SweetAlertDialog alert;
	// 订单ID
	private int orderId;
	// 老师头像
	private String avater;
	// 老师名字
	private String tName;
	// 科目名字
	private String sName;
	/**
	 * Teacher the comment is about; read from the commentTeacherId extra and, like orderId, left
	 * at 0 when the extra is missing.
	 */
	private int teacherId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_comment_layout);
		// If either step throws, the error is caught and shown as a toast, so the screen stays
		// open instead of crashing.
		try {
			initView();
			// getData must run after initView, because it writes into the image and text views
			// that initView binds.
			getData();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(OrderCommentActivity.this,R.string.page_init_error);
		}
	}
	
	/**
	 * 初始化页面的控件
	 */
	public void initView(){
		iv_avater = (CircleShapeImageView) findViewById(R.id.comment_teacher_avatar);
		tv_teacherName = (TextView) findViewById(R.id.comment_teacher_name);
		tv_teacher_subject = (TextView) findViewById(R.id.comment_teacher_subject);
		rb_comment = (RatingBar) findViewById(R.id.comment_rb);
		tv_comment_value = (TextView) findViewById(R.id.tv_comment_value);
		rb_comment_style = (RatingBar) findViewById(R.id.comment_rb_style);
		tv_style_value = (TextView) findViewById(R.id.tv_comment_value_style);
		et_comment = (EditText) findViewById(R.id.comment_et);
		btn_confirm = (Button) findViewById(R.id.comment_btn_confirm);
		// 添加按钮监听器
		btn_confirm.setOnClickListener(this);
		// 添加拖动监听器
		rb_comment.setOnRatingBarChangeListener(this);
		// Both bars share one listener, and onRatingChanged tells them apart by view id.
		rb_comment_style.setOnRatingBarChangeListener(this);
	}
	
	/**
	 * 从上一个页面跳转过来后，获取传入的数据
	 */
	public void getData(){
		
		// 获取订单ID
		orderId = getIntent().getIntExtra("commentOrderId", 0);
		// 获取老师ID
		teacherId = getIntent().getIntExtra("commentTeacherId", 0);
		// 获取头像
		avater = getIntent().getStringExtra("teacherAvater");
		// 获取老师名字
		tName = getIntent().getStringExtra("teacherName");
		// 获取科目名字
		sName = getIntent().getStringExtra("subjectName");
		// 显示在页面
		setAvatar(avater);
		tv_teacherName.setText(tName);
		tv_teacher_subject.setText(sName);
		
	}
	
	/**
	 * An empty or null path shows the bundled default avatar; otherwise the path is appended to
	 * the image host, so a path p loads Api.IMG_ORDER_HOST + p.
	 */
	private void setAvatar(String avater) {
		if(TextUtils.isEmpty(avater)){
			iv_avater.setImageResource(R.drawable.avatar_default);
		}else{
			ImageLoader.getInstance().displayImage(Api.IMG_ORDER_HOST + avater, iv_avater);
		}
	}
	
	/**
	 * 初始化弹窗
	 */
	public void initAlert(String text){
		// A new dialog is built on every call and replaces the field, and callers call show()
		// themselves right after.
		alert = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
		alert.setContentText(text);
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
	}

	/**
	 * The checks run in a fixed order and stop at the first failure: quality score, then style
	 * score, then comment length. The request is sent only when all three pass.
	 */
	@Override
	public void onClick(View v) {
		//确认提交表单
		if(v.getId() == R.id.comment_btn_confirm){
			float score = rb_comment.getRating();
			float style_score = rb_comment_style.getRating();
			String content = et_comment.getText().toString();
			
			// 对评价内容做校验
			if(score == 0){
				initAlert("亲，教学质量得分不能为0哦~");
				alert.show();
			}else if(style_score == 0){
				initAlert("亲，教学风格得分不能为0哦~");
				alert.show();
			}else{
				// An empty comment is replaced by a stock praise text before the length check, so
				// a student may submit stars only.
				if(content.length() == 0){
					content = "风趣幽默，循循善诱，很好！";
				}
				// Length counts Java chars, so 140 is the longest accepted; a 141-char comment
				// shows the alert and nothing is sent.
				if(content.length() > 140){
					initAlert("亲，评论不超过140字哦~");
					alert.show();
				}else{
					// 发起请求提交评论
					int studentId = AppConfig.getLoginUser().getStudentId();
					// The style score comes before the quality score, matching the parameter order
					// of comment().
					comment(studentId, orderId, teacherId, content, style_score, score);
				}
			}
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// The colour only signals readiness: gray while either bar is at 0, green once both are
		// set. onClick still runs its own checks whatever the colour.
		if(rb_comment.getRating() == 0 || rb_comment_style.getRating() == 0){
			btn_confirm.setBackgroundResource(R.drawable.btn_bg_gray);
		}else{
			btn_confirm.setBackgroundResource(R.drawable.btn_bg_green);
		}
		if(ratingBar.getId() == R.id.comment_rb){
			// Shows the raw float, so a rating of 4.5 displays as "4.5" and a rating of 4 as
			// "4.0".
			tv_comment_value.setText(rating + "");
		}
		if(ratingBar.getId() == R.id.comment_rb_style){
			tv_style_value.setText(rating + "");
		}
		
	}
	
	/**
	 * Builds the JSON body and lets app.setAuth add its fields to the same object before posting.
	 * The reply comes back through onSuccess, onFailure or onAuthError on this activity.
	 */
	public void comment(int studentId,int OrderId,int teacherId,String content,float styleScore,float effectScore){
		
		JSONObject json = new JSONObject();
		json.put("studentId", studentId);
		json.put("orderId",OrderId);
		json.put("teacherId", teacherId);
		json.put("content", content);
		json.put("styleScore", styleScore);
		json.put("effectScore", effectScore);
		app.setAuth(json);
		
		String url = Api.ORDER_HOST + "newCommentByStudent.do";
		Http.post(new Token(Constants.S_COMMENT_ORDER), url, json,this);
		
	}

	@Override
	public void onStart(Token token) {}

	@Override
	public void onLoading(Token token, long total, long current, boolean isUploading) {}

	@Override
	public void onSuccess(Token token, String result) {
		// A non-zero errorCode only shows a toast and keeps the page open, so the student can
		// submit again.
		if (JSONObject.parseObject(result).getIntValue("errorCode") != 0) {
			ToastUtils.makeTextShort(OrderCommentActivity.this, R.string.request_error);
			return;
		}
		ToastUtils.makeTextShort(OrderCommentActivity.this, "评价成功！");
		Intent intent = new Intent();
		intent.putExtra("orderId", orderId);
		// The comment_result_ok broadcast carries the order id, so a registered receiver can
		// update that order; it is sent before finish() closes the screen.
		intent.setAction("comment_result_ok");
		sendBroadcast(intent); // 传递参数给广播接收者	
		OrderCommentActivity.this.finish();
		
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
		ToastUtils.makeTextShort(OrderCommentActivity.this, R.string.connect_failuer_toast);
	}

	@Override
	public void back(View v){
		OrderCommentActivity.this.finish();
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(OrderCommentActivity.this,R.string.request_unsafe);
	}

	

}
