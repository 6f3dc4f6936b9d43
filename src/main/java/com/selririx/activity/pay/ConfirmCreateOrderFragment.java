/*
 * Confirms a lesson purchase by showing the order summary, creating the order on the server, then
 * starting payment and reacting to its result. The constructor sets fields that getData turns into
 * display strings, a total and a provisional order id, and setView writes these into views found
 * through the host activity. The confirm button runs a small state machine: in state 0 a tap posts
 * newOrder.do, whose success callback stores the server id, rebuilds orderId and calls pay. In
 * state 1 a tap calls pay directly, and the payment Handler moves state to 2 on success.
 */
package com.selririx.activity.pay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.activity.main.MainActivity;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Constants;
import com.selririx.entity.NewOrderEntity;
import com.selririx.entity.OrderEntity;
import com.selririx.entity.TeacherSubjectEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ClickUtils;

import java.util.UUID;

@SuppressLint("ValidFragment")
public class ConfirmCreateOrderFragment extends BaseFragment implements View.OnClickListener, OnRequestListener
{

	private TeacherSubjectEntity entity;
	private String lessonType;
	private int count;
	private int price;
	private String teacherName;
	private int teacherId;
	private TextView tv_mTell;
	private TextView tv_teacherName;
	private TextView tv_lessonName;
	private TextView tv_lessonType;
	private TextView tv_lessonStyle;
	private TextView tv_price;
	private TextView tv_count;
	private TextView tv_allMoney;
	private Button btn_confirm;
	private String userTell;
	private String lessonPrice;
	private int studentId;
	private String lessonName;
	private String type;
	private String allMoney;
	private String productName;
	private String productDes;
	private String danWei;
	private String orderId;
	private OrderEntity orderEntity = new OrderEntity();
	private int state = 0;
	private int newOrderId;
	private SweetAlertDialog alert;
	private Boolean isCanceled = false;
	
	/**
	 * teacherId arrives as a String and is parsed here, so a non-numeric value throws
	 * NumberFormatException from the constructor.
	 */
	public ConfirmCreateOrderFragment(TeacherSubjectEntity entity,
			String lessonType, int count, int price, String teacherName,
			String teacherId) {
		super();
		this.entity = entity;
		this.lessonType = lessonType;
		this.count = count;
		this.price = price;
		this.teacherName = teacherName;
		this.teacherId = Integer.parseInt(teacherId);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(
				R.layout.confirm_order_fragment_layout, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		try
		{
			// initView, getData and setView must run in this order, because setView reads the
			// views and strings that the first two fill in.
			initView();
			getData();
			setView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
		}
	}
	public void initView(){
		// Views are looked up through getActivity() rather than the fragment's own view, so this
		// only works once the layout is attached, which is why it runs from onActivityCreated.
		tv_mTell = (TextView) getActivity().findViewById(R.id.confirm_s_tell);
		tv_teacherName = (TextView) getActivity().findViewById(R.id.confirm_t_name);
		tv_lessonName = (TextView) getActivity().findViewById(R.id.confirm_lesson_name);
		tv_lessonType = (TextView) getActivity().findViewById(R.id.confirm_lesson_type);
		tv_lessonStyle = (TextView) getActivity().findViewById(R.id.confirm_lesson_style);
		tv_price = (TextView) getActivity().findViewById(R.id.confirm_price);
		tv_count = (TextView) getActivity().findViewById(R.id.confirm_count);
		tv_allMoney = (TextView) getActivity().findViewById(R.id.confirm_allmoney);
		btn_confirm = (Button) getActivity().findViewById(R.id.comment_btn_confirm);
		btn_confirm.setOnClickListener(this);
	}
	
	public void getData(){
		userTell = AppConfig.getLoginUser().getAccount();
		studentId = AppConfig.getLoginUser().getStudentId();
		lessonName = entity.getSubjectName();
		// Type "1" is labelled one-to-one and priced per hour; any other value is labelled small
		// class and priced per lesson.
		type = entity.getType().equals("1")?"1对1":"小班";
		danWei = entity.getType().equals("1")?"元/小时":"元/课时";
		lessonPrice = price + danWei;
		// The total is count times price in int arithmetic; for example, 3 lessons at 150 give
		// "450".
		allMoney = (count*price) + "";
		productName = teacherName + "  " + lessonName + "（" + type + "）" + "（" + lessonType +"）";
		productDes = userTell + productName + lessonPrice + "*" + count + danWei;
		// newOrderId is still 0 at this point, so the id has the form studentId_0_uuid until
		// onSuccess replaces it with the server id.
		orderId = studentId + "_" + newOrderId + "_" + UUID.randomUUID();
	}
	
	/**
	 * Each call builds a new dialog and replaces alert, so listeners must be attached after this
	 * call.
	 */
	public void initAlert(String title, String content){
		alert=new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
		alert.setTitleText(title);
		alert.setContentText(content);
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
	}
	
	public void setView(){
		tv_mTell.setText(userTell);
		tv_teacherName.setText(teacherName);
		tv_lessonName.setText(lessonName);
		tv_lessonType.setText(type);
		LogUtils.e("diidislogdh"+lessonType);
		tv_lessonStyle.setText(lessonType);
		tv_price.setText(lessonPrice);
		tv_count.setText(count + "");
		tv_allMoney.setText(allMoney + "元");
	}
	
	@Override
	public void back(View v)
	{
		getActivity().finish();
	}
	
	@Override
	public void onClick(View v){
		// Taps inside the double-click window are ignored. Otherwise the action depends on state,
		// and the button is disabled until a callback enables it again. In state 2 a tap only
		// disables the button.
		if(!ClickUtils.isFastDoubleClick()){
			if(state==0){
				createOrder();
			}else if(state==1){
				pay();
			}
			btn_confirm.setClickable(false);
		}
	}
	
	public void pay(){
		// PayManager receives mHandler, which handles the payment result codes, and the amount is
		// sent as the allMoney string.
		PayManager.instance().init(getActivity(), mHandler).pay(
				productName, productDes, allMoney, orderId);
	}
	
	public void createOrder(){
		JSONObject json = new JSONObject();
		json.put("studentId", studentId);
		json.put("teacherId", teacherId);
		json.put("classId", entity.getId());
		// classType is sent as an int parsed from the entity's type string, while classWay carries
		// lessonType unchanged.
		json.put("classType", Integer.parseInt(entity.getType()));
		json.put("count", count);
		json.put("classWay", lessonType);
		app.setAuth(json);
		String url = Api.ORDER_HOST + "newOrder.do";
		// The token's request code lets onSuccess recognise this response as the order-creation
		// reply.
		Http.post(new Token(Constants.S_CREATE_ORDER), url, json, this);
	}
	
	//回调接口
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			// 支付成功
			if(msg.what == Constants.PAY_SUCCESS_CODE){
				// Moving to state 2 means later taps neither create nor pay again.
				state = 2;
				btn_confirm.setClickable(true);
				initAlert("购买课程成功！", "请您在上完课后及时确认订单！");
				alert.show();
				Button confirm = (Button) alert.findViewById(R.id.confirm_button);
				confirm.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if(!ClickUtils.isFastDoubleClick()){
							alert.cancel();
						}
					}
				});
				// Cancelling the dialog, whether by its confirm button, the back key or a touch
				// outside, sets isCanceled and then calls skip.
				alert.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						isCanceled = true;
						skip();
					}
				});
			}
			if(msg.what == Constants.PAY_WAIT_CODE){
				LogUtils.e("等待确认结果");
			}
			if(msg.what == Constants.PAY_FAILED_CODE){
				LogUtils.e("支付失败");
				// The button is enabled again while state stays 1, so the next tap retries pay
				// with the existing orderId instead of creating another order.
				btn_confirm.setClickable(true);
				btn_confirm.setBackgroundResource(R.color.orange);
			}
		}
	};
	
	@Override
	public void onStart(Token token)
	{
		
	}

	@Override
	public void onLoading(Token token, long count, long current,
			boolean isUploading)
	{
		
	}

	@Override
	public void onSuccess(Token token, String result)
	{
		if(token.requestCode == Constants.S_CREATE_ORDER){
			NewOrderEntity returnEntity = JSON.parseObject(result, NewOrderEntity.class);
			btn_confirm.setBackgroundResource(R.drawable.btn_bg_gray);
			LogUtils.e("生成订单成功" + returnEntity.getNewOrderId());
			state = 1;
			// The server id arrives as a string and must parse as an int. The order id is rebuilt
			// with a fresh UUID, so studentId 7 and server id 42 give 7_42_ followed by the UUID.
			newOrderId = Integer.parseInt(returnEntity.getNewOrderId());
			orderId = studentId + "_" + newOrderId + "_" + UUID.randomUUID();
			LogUtils.e(orderId);
			// Payment starts straight after the order is created, with no further tap needed.
			pay();
		}
	}

	@Override
	public void onFailure(Token token, HttpException exp)
	{
		// The same handling applies to any failed request: the button is enabled again so the user
		// can retry from the current state.
		btn_confirm.setClickable(true);
		ToastUtils.makeTextShort(getActivity(), "订单生成失败，请稍后再试");
	}
	
	@Override
	public void onAuthError(Token token)
	{
		btn_confirm.setClickable(true);
		ToastUtils.makeTextShort(getActivity(), R.string.request_unsafe);
	}

	/**
	 * Opens MainActivity with "current" set to 1, but does not finish this activity.
	 */
	public void skip(){
		if(isCanceled){
			Intent intent = new Intent(getActivity(), MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("current", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
}
