/*
 * Pays for an order that already exists. Order details arrive as Intent extras and are shown in
 * the shared confirmation layout, and a tap on the confirm button starts payment through
 * PayManager. On success the payment Handler shows a dialog, and cancelling that dialog broadcasts
 * the "pay_order_result_ok" action and finishes the activity. No server request is made here, and
 * the button stays clickable after each tap.
 */
package com.selririx.activity.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Constants;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ClickUtils;

import java.util.UUID;

public class PayActivity extends BaseActivity implements View.OnClickListener
{

	private TextView tv_mTell;
	private TextView tv_teacherName;
	private TextView tv_lessonName;
	private TextView tv_lessonType;
	private TextView tv_lessonStyle;
	private TextView tv_price;
	private TextView tv_count;
	private TextView tv_allMoney;
	private Button btn_confirm;
	private String teacherName;
	private String subjectName;
	private String classType;
	private String classWay;
	private String danWei;
	private int count;
	private int price;
	private int money;
	private String userTell;
	private String productName;
	private String productDes;
	private int orderId;
	private String outOrderId;
	private SweetAlertDialog alert;
	private Boolean isCanceled = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.confirm_order_fragment_layout);
		try
		{
			initView();
			getOrderData();
			setView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	public void initView()
	{
		tv_mTell = (TextView) findViewById(R.id.confirm_s_tell);
		tv_teacherName = (TextView) findViewById(R.id.confirm_t_name);
		tv_lessonName = (TextView) findViewById(R.id.confirm_lesson_name);
		tv_lessonType = (TextView) findViewById(R.id.confirm_lesson_type);
		tv_lessonStyle = (TextView) findViewById(R.id.confirm_lesson_style);
		tv_price = (TextView) findViewById(R.id.confirm_price);
		tv_count = (TextView) findViewById(R.id.confirm_count);
		tv_allMoney = (TextView) findViewById(R.id.confirm_allmoney);
		btn_confirm = (Button) findViewById(R.id.comment_btn_confirm);
		btn_confirm.setOnClickListener(this);
	}

	public void getOrderData()
	{
		// Missing int extras default to 0, so an Intent without them shows 0 for count, price and
		// total.
		count = getIntent().getIntExtra("count", 0);
		price = getIntent().getIntExtra("price", 0);
		// The total comes from the "money" extra rather than from count times price.
		money = getIntent().getIntExtra("money", 0);
		userTell = AppConfig.getLoginUser().getAccount();
		int studentId = AppConfig.getLoginUser().getStudentId();
		teacherName = getIntent().getStringExtra("teacherName");
		subjectName = getIntent().getStringExtra("subjectName");
		classType = getIntent().getStringExtra("classType");
		classWay = getIntent().getStringExtra("classWay");
		// danWei must be worked out before the next line overwrites classType with its display
		// label. After that the value never equals "1", so swapping the lines would always pick
		// the per-lesson unit.
		danWei = classType.equals("1") ? "元/小时" : "元/课时";
		classType = classType.equals("1") ? "1对1" : "小班";
		productName = teacherName + "  " + subjectName + "（" + classType + "）"
				+ "（" + classWay + "）";
		// For example, price 100 and count 2 append "100*2" followed by the unit.
		productDes = userTell + productName + price + "*" + count + danWei;
		orderId = getIntent().getIntExtra("orderId", 0);
		// outOrderId is built once per activity from studentId, the server orderId and a random
		// UUID, so repeated payment taps reuse the same id.
		outOrderId = studentId + "_" + orderId + "_" + UUID.randomUUID();
	}

	public void setView()
	{
		tv_mTell.setText(userTell);
		tv_teacherName.setText(teacherName);
		tv_lessonName.setText(subjectName);
		tv_lessonType.setText(classType);
		tv_lessonStyle.setText(classWay);
		tv_price.setText(price + danWei);
		tv_count.setText(count + "");
		tv_allMoney.setText(money + "元");
	}

	public void initAlert(String title, String content)
	{
		alert = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
		alert.setTitleText(title);
		alert.setContentText(content);
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v)
	{
		if (!ClickUtils.isFastDoubleClick())
		{
			// Each accepted tap sets up PayManager again with this activity and its Handler before
			// paying, and money is sent as a string.
			PayManager.instance()
					.init(this, mHandler)
					.pay(productName, productDes, money + "", outOrderId);
		}
	}

	@Override
	public void back(View v)
	{
		finish();
	}

	// 回调接口
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// 支付成功
			if (msg.what == Constants.PAY_SUCCESS_CODE)
			{
				LogUtils.e("支付成功");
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
				// Every cancel of the dialog, including the confirm button's alert.cancel(), leads
				// to skip.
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
			if (msg.what == Constants.PAY_WAIT_CODE)
			{
				LogUtils.e("等待确认结果");
			}
			if (msg.what == Constants.PAY_FAILED_CODE)
			{
				// Failure and waiting are only logged, and the screen stays as it is so the user
				// can tap again.
				LogUtils.e("支付失败");
			}
		}
	};
	public void skip(){
		if(isCanceled){
			Intent intent = new Intent();
			// Receivers registered for this action are told the payment succeeded, and the
			// activity then closes.
			intent.setAction("pay_order_result_ok");
			sendBroadcast(intent);
			finish();
		}
	}
}
