/*
 * Shows one order, fetched from the server by the orderId extra. getData sends the request, and
 * onSuccess parses the reply into orderEntity. setView then fills the header, ratings, price,
 * state, class time and address, and builds a progress timeline. The timeline is a list of JSON
 * rows holding time and content, built from the order's timestamps, reversed so the newest comes
 * first, and drawn by TimelineAdapter. orderEntity is shared: createTimeline and the avatar click
 * read the field rather than a parameter, so it must be set before setView runs.
 */
package com.selririx.activity.main.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.activity.teacher.TeacherHomeActivity;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.android.lib.common.ExListView;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.shapeimageview.CircleShapeImageView;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Constants;
import com.selririx.entity.OrderEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements OnClickListener,OnRequestListener
{
	// 老师头像
	private CircleShapeImageView teacherLogo;
	// 订单状态显示
	private TextView order_tv_state;
	// 课程名称（小时课/课时）
	private TextView tv_courseName;
	// 授课老师
	private TextView tv_teacherName;
	// 教学质量评分
	private RatingBar rBar_evaluation;
	// 教学质量值
	private TextView tv_evaluation;
	// 教学风格评分
	private RatingBar rBar_style_evaluation;
	// 教学风格值
	private TextView tv_style_evaluation;
	// 科目单价（约定单价）
	private TextView tv_price;
	// 课程数量（显示课时数还是小时数，单位也不同）
	private TextView tv_courseCount;
	// 订单总和（实付）
	private TextView tv_money;
	// 订单进度
	private ExListView timeline;
	// 上课时间
	private TextView tv_classDate;
	// 教学地址
	private TextView tv_classAddress;
	// 系统弹窗
	private SweetAlertDialog alert;
	// 订单ID
	private int orderId;
	// 学生ID
	private int studentId;
	// 每一条时间线的Adapter
	private TimelineAdapter adapter;
	/**
	 * Holds the parsed reply; it is null until onSuccess handles the order-detail request.
	 */
	private OrderEntity orderEntity;
	
	private Button btn_confirm;
	
	// 课程单位小时或者课时
	private String unit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_order_detail);
		try {
			initView();
			getData();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(OrderDetailActivity.this,R.string.page_init_error);
		}
	}
	
	/**
	 * 初始化页面的控件
	 */
	public void initView(){
		teacherLogo = (CircleShapeImageView) findViewById(R.id.teacher_logo);
		order_tv_state = (TextView) findViewById(R.id.order_detail_tv_state);
		tv_courseName = (TextView) findViewById(R.id.order_detail_tv_classname);
		tv_teacherName = (TextView) findViewById(R.id.lv_teacher_name);
		rBar_evaluation = (RatingBar) findViewById(R.id.room_ratingbar);
		tv_evaluation = (TextView) findViewById(R.id.lv_ratingbar_value);
		rBar_style_evaluation = (RatingBar) findViewById(R.id.room_ratingbar_style);
		tv_style_evaluation = (TextView) findViewById(R.id.lv_ratingbar_value_style);
		tv_price = (TextView) findViewById(R.id.lv_course_price);
		tv_courseCount = (TextView) findViewById(R.id.lv_course_count);
		tv_money = (TextView) findViewById(R.id.lv_pay_money);
		timeline = (ExListView) f(R.id.timeline);
		tv_classAddress = (TextView) findViewById(R.id.lv_subject_classAddress);
		tv_classDate = (TextView) findViewById(R.id.lv_subject_classDate);
	}
	
	/**
	 * 初始化弹窗
	 */
	public void initAlert(String title,String content){
		alert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		alert.setTitleText(title);
		alert.setContentText(content);
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * 此方法用于从上一个View中获取参数，加载页面
	 */
	public void getData(){
		
		Intent intent = getIntent();
		if(intent != null){
			// 获取上一个页面传递过来的订单ID
			orderId = getIntent().getIntExtra("orderId", 0);
			studentId = AppConfig.getLoginUser().getStudentId();
			
			// 根据订单ID去请求后台，加载数据
			// 封装请求参数
			JSONObject json = new JSONObject();
			json.put("studentId",studentId);
			json.put("id",orderId);
					
			app.setAuth(json);
			String url = Api.ORDER_HOST + "getStudentOrderInfo.do";
			// The body holds the logged-in studentId and id = orderId (0 if the extra is missing),
			// plus whatever app.setAuth adds. The reply is matched in onSuccess by the
			// S_GET_ORDER_DETAIL token.
			Http.get(new Token(Constants.S_GET_ORDER_DETAIL), url, json,this);
		}
		
	}
	
	/**
	 * 给星评部分设置数据值
	 */
	private void setRatingBar(OrderEntity order){
		// A score of 0 is treated as not yet rated and shown as a full five stars: effectScore 0
		// displays 5.0, while 3.5 displays 3.5.
		float r = order.getEffectScore();
		float s = order.getStyleScore();
		
		if(r == 0){
			r = 5.0f;
		}
		rBar_evaluation.setRating(r);
		tv_evaluation.setText(r + "");
		if(s == 0){
			s = 5.0f;
		}
		rBar_style_evaluation.setRating(s);
		tv_style_evaluation.setText(s + "");
	}
	
	/**
	 * 显示订单状态
	 */
	public void setOrderState(OrderEntity order){
		int state = order.getState();
		// State 0 is shown as awaiting payment, 1 as in progress, and any other value as finished.
		order_tv_state.setText(state == 0? "待付款" : state == 1? "进行中" : "已完成");
		
		// A deletion by the teacher overrides the state text and switches to the danger colour.
		if(order.getIsDeleteByTeacher() != 0){
			order_tv_state.setText("已删除");
			order_tv_state.setTextColor(this.getResources().getColor(R.color.bbutton_danger_edge));
		}else{
			order_tv_state.setTextColor(this.getResources().getColor(R.color.bbutton_warning_edge));
		}
		
		// This check runs last and decides the final look. A student comment time replaces the
		// text with 已评价 and keeps the earlier colour; no comment time resets the colour to the
		// warning colour, deleted orders included.
		if(TextUtils.isEmpty(order.getCommentTime1())){
			order_tv_state.setTextColor(this.getResources().getColor(R.color.bbutton_warning_edge));
		}else{
			order_tv_state.setText("已评价");
		}
	}
	
	/**
	 * 显示上课的时间和地点
	 */
	private void setDateAndAddress(OrderEntity order){
		String resultDate;	//上课日期
		String resultTime; //上课时间
		String resultAddress; //上课地址
		/** 给上课时间和地点赋值，防止出现空指针 */
		if(order.getClassTime() == null){
			tv_classDate.setText("未设置");
			tv_classAddress.setText("暂无详细地址");
		}else{
			String classDateAndAddress = order.getClassTime();
			// classTime packs date, hour and address separated by '@'. For D@H@A, the date line
			// shows D reformatted as yyyy-MM-dd, four spaces and H时, and the address line shows A.
			String[] spStr = classDateAndAddress.split("@");
			// A single part (no '@', or an empty string) shows only the placeholder date, and the
			// address falls to its default below.
			if(spStr.length == 1){
				resultDate = "未设置";
				tv_classDate.setText(resultDate);
			}else{
				resultDate = spStr[0];
				resultTime = spStr[1];
				String date = null;
				try {
					Date date2 = DateUtils.stringToDate(resultDate);
					date = DateUtils.dateToString(date2,"yyyy-MM-dd");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				tv_classDate.setText(date + "    " + resultTime + "时");
			}
			
			// Two parts mean a date and an hour without an address, so the default address text is
			// shown.
			if(spStr.length <= 2){
				resultAddress = "暂无详细地址";
			}else{
				resultAddress = spStr[2];
			}
			tv_classAddress.setText(resultAddress);
		}
	}
	
	/**
	 * A null order leaves the page untouched.
	 */
	public void setView(OrderEntity order){
		if(order == null){
		}else{
			// 课程名称
			if(order.getClassType() == 1){
				// unit labels both the price and the count: classType 1 is sold by the hour as
				// one-to-one, and classType 2 by the lesson as a small class.
				unit = "小时";
				tv_courseName.setText(order.getClassName() + "（1对1）");
			}
			if(order.getClassType() == 2){
				unit = "课时";
				tv_courseName.setText(order.getClassName() + "（小班）");
			}
			// 老师头像
			if(TextUtils.isEmpty(order.getAvatar())){
				teacherLogo.setImageResource(R.drawable.avatar_default);
			}else{
				ImageLoader.getInstance().displayImage(Api.IMG_ORDER_HOST + order.getAvatar(), teacherLogo);
			}
			// The avatar becomes clickable only once data has loaded, so onClick can rely on
			// orderEntity being set.
			teacherLogo.setOnClickListener(this);
			// 授课老师名字
			tv_teacherName.setText(order.getTeacherName());
			// 给星评部分设置数据值
			setRatingBar(order);
			// 课程约定单价
			tv_price.setText("￥:" + order.getPrice() + "元/" + unit);
			// 课程数量
			tv_courseCount.setText("x" + order.getCount() + unit);
			// 实付金额
			tv_money.setText("实付金额:" + order.getMoney());
			// 订单状态
			setOrderState(order);
			//设置上课时间和地点
			setDateAndAddress(order);
			// 订单进度
			try {
				// A date parse failure while ordering the comment rows is only logged, and the
				// timeline is then left without an adapter.
				createTimeline();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 创建订单进度时间线
	 */
	private void createTimeline() throws ParseException{
		// Rows are added oldest-first: order placed, then the teacher deletion (always placed
		// right after), payment, completion, and finally the two comments in time order. Reversing
		// at the end puts the newest event at position 0.
		List<JSONObject> list = new ArrayList<JSONObject>();
		// 学生买课成功
		String studentName = AppConfig.getLoginUser().getStudentInfo().getDisName();
		JSONObject json1 = new JSONObject();
		// Splitting on a literal dot keeps only the text before the first '.', dropping a
		// fractional-second suffix such as ".0".
		json1.put("time", orderEntity.getCreateTime().split("[.]")[0]);
		json1.put("content", studentName + "下单成功");
		list.add(json1);
		// 是否被删除
		JSONObject json11 = new JSONObject();
		if(orderEntity.getIsDeleteByTeacher() != 0){
			json11.put("time", orderEntity.getLastTime().split("[.]")[0]);
			json11.put("content", "订单被" + orderEntity.getTeacherName() + "删除了");
			list.add(json11);
		}
		// 付款成功
		if(!TextUtils.isEmpty(orderEntity.getPayTime())){
			JSONObject json2 = new JSONObject();
			json2.put("time", orderEntity.getPayTime().split("[.]")[0]);
			json2.put("content", studentName + "已经付款了");
			list.add(json2);
		}
		// 学生确认课程
		if(!TextUtils.isEmpty(orderEntity.getCompleteTime())){
			JSONObject json5 = new JSONObject();
			json5.put("time", orderEntity.getCompleteTime().split("[.]")[0]);
			json5.put("content", studentName + "确认完成了订单");
			list.add(json5);
		}
		// 老师已评价
		JSONObject json3 = null;
		if(!TextUtils.isEmpty(orderEntity.getCommentTime())){
			json3 = new JSONObject();
			json3.put("time", orderEntity.getCommentTime().split("[.]")[0]);
			json3.put("content", orderEntity.getTeacherName() + "评价了您");
		}
		// 学生已评价
		JSONObject json4 = null;
		if(!TextUtils.isEmpty(orderEntity.getCommentTime1())){
			json4 = new JSONObject();
			json4.put("time", orderEntity.getCommentTime1().split("[.]")[0]);
			json4.put("content", "您" + "评价了" + orderEntity.getTeacherName());
		}
		
		// When both sides commented, the earlier comment is added first. If the teacher commented
		// after the student, the student row goes in before the teacher row, and after reversal
		// the teacher row shows on top; equal times put the teacher row first.
		boolean isDouble = (!TextUtils.isEmpty(orderEntity.getCommentTime())) && (!TextUtils.isEmpty(orderEntity.getCommentTime1()));
		if(isDouble){
			boolean isAfter = DateUtils.stringToDate(orderEntity.getCommentTime()).after(DateUtils.stringToDate(orderEntity.getCommentTime1()));
			if(isAfter){
				list.add(json4);
				list.add(json3);
			}else{
				list.add(json3);
				list.add(json4);
			}
		}else{
			// With only one comment time present, only that row is added, so no null row reaches
			// the adapter.
			if(!TextUtils.isEmpty(orderEntity.getCommentTime())){
				list.add(json3);
			}
			if(!TextUtils.isEmpty(orderEntity.getCommentTime1())){
				list.add(json4);
			}
		}
		Collections.reverse(list);
		// A new adapter is created on every call and replaces the previous one.
		adapter = new TimelineAdapter(this,list);
		timeline.setAdapter(adapter);
	}

	@Override
	public void onStart(Token token) {}

	@Override
	public void onLoading(Token token, long total, long current, boolean isUploading) {}

	@Override
	public void onSuccess(Token token, String result) {
		// Replies with any other token are ignored; the field is assigned before setView because
		// the timeline and the avatar click read it.
		if(token.requestCode == Constants.S_GET_ORDER_DETAIL){
			orderEntity = JSON.parseObject(result,OrderEntity.class);
			setView(orderEntity);
		}
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
		ToastUtils.makeTextCenterLong(OrderDetailActivity.this,"服务器出错，请联系管理员！");
	}
	
	@Override
	public void back(View v){
		OrderDetailActivity.this.finish();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.teacher_logo){
			Intent intent = new Intent();
			// The teacher id is sent as a String extra, not an int.
			String tId = orderEntity.getTeacherId() + "";
			intent.putExtra("teacherId", tId);
			intent.setClass(OrderDetailActivity.this,TeacherHomeActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Adapter over the rows from createTimeline; each row is a JSONObject with "time" and
	 * "content" keys.
	 */
	class TimelineAdapter extends BaseAdapter{
		
		private LayoutInflater mInflater;
		private List<JSONObject> datas;
		
		public TimelineAdapter(Context context,List<JSONObject> datas){
			this.datas = datas;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			// Rows are recycled: a view is inflated only when none is offered, and its holder is
			// kept in the view's tag for reuse.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_timeline,null);
				holder.tv_point = (TextView) convertView.findViewById(R.id.point);
				holder.tv_content = (TextView) convertView.findViewById(R.id.content);
				holder.tv_time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 根据position获取数据的值
			JSONObject json = datas.get(position);
			
			// Both branches set the text colours and the dot on every bind, so a recycled row
			// never keeps the highlight of the row it last showed. Only position 0, the newest
			// event, is drawn in green.
			if(position == 0){
				holder.tv_content.setTextColor(OrderDetailActivity.this.getResources().getColor(R.color.main_color));
				holder.tv_time.setTextColor(OrderDetailActivity.this.getResources().getColor(R.color.main_color));
				holder.tv_point.setBackgroundResource(R.drawable.green_circle);
			}else{
				holder.tv_content.setTextColor(OrderDetailActivity.this.getResources().getColor(R.color.gray_pressed));
				holder.tv_time.setTextColor(OrderDetailActivity.this.getResources().getColor(R.color.gray_pressed));
				holder.tv_point.setBackgroundResource(R.drawable.gray_circle);
			}
			
			holder.tv_content.setText(json.getString("content"));
			holder.tv_time.setText(json.getString("time"));
			
			return convertView;
		}
		
		/**
		 * Caches the three text views of one row, so findViewById runs once per inflated view.
		 */
		private class ViewHolder{
			// 时间
			private TextView tv_time;
			
			// 时间内容
			private TextView tv_content;
			
			// 圆点
			private TextView tv_point;
			
		}
		
	}
	
	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(OrderDetailActivity.this,R.string.request_unsafe);
	}

}
