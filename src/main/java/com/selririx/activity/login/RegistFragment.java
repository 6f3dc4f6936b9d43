/*
 * Registers a new account from a phone number, a password and a code the user requests first. Each
 * button press validates the fields, then runs an AsyncTask that calls StudentDao off the main
 * thread and reads the "errorCode" field of the returned JSON to pick a toast. initView must run,
 * from onActivityCreated, before any click, because it finds the views and creates studentDao.
 * After a code is sent, DaojishiTask counts the shared field i down on its own thread and posts
 * label updates through handler. A successful registration hands the account back to the host
 * activity with RESULT_OK and finishes it.
 */
package com.selririx.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.android.lib.utils.RegexUtils;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.dao.StudentDao;
import com.selririx.android.lib.alert.SweetAlertDialog;

public class RegistFragment extends BaseFragment implements View.OnClickListener {
	
	
	private EditText regPhone;/*手机号*/
	private EditText regPwd;/*密码*/
	private EditText regYzm;/*验证码*/
	private Button regHqyzmBtn;/*获取验证码*/
	private Button regWcBtn;/*完成*/
	/**
	 * Seconds left on the resend countdown; DaojishiTask decrements it to 0 and puts it back to 60
	 * afterwards.
	 */
	private int i = 60;
	/**
	 * Bound to the looper of the thread that constructs the fragment, so runnables posted from the
	 * countdown thread run there rather than on the worker.
	 */
	private Handler handler = new Handler();
	
	private SweetAlertDialog alert;
	private StudentDao studentDao;
	private boolean mReceivedRegister;

	/**
	 * errorCode value both tasks report with the reg_mobile_have_exists message.
	 */
	public static final String RESULT_YES="10000";
	
	/**
	 * errorCode value both tasks treat as success.
	 */
	public static final String RESULT_SUCC = "0";
	
	public static final String RESULT_ACOUNT_ERROR="10001";
	
	public static final String RESULT_ACCOUNT_NO="10004";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// false: the view is returned unattached and the fragment manager adds it to the
		// container.
		return inflater.inflate(R.layout.regist_mem, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		// A failure while finding views or building the dialog is shown as a toast instead of
		// crashing the screen.
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
			e.printStackTrace();
		}
	}

	public void initView() {
				
		// Lookups go through the host activity's view tree, so these ids must not be repeated
		// elsewhere in that activity.
		regPhone = ((EditText)getActivity().findViewById(R.id.reg_phonenum));
		regPwd = ((EditText)getActivity().findViewById(R.id.reg_pwd));
		regYzm = ((EditText)getActivity().findViewById(R.id.reg_yzm));
		regHqyzmBtn = ((Button)getActivity().findViewById(R.id.reg_hqyzm_btn));
		regWcBtn = ((Button)getActivity().findViewById(R.id.reg_wc_btn));
		
		regHqyzmBtn.setOnClickListener(this);
		regWcBtn.setOnClickListener(this);
		 
		studentDao = new StudentDao(getActivity());
		
		// Non-cancelable progress dialog titled with the reg_info_wait text.
		alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
		alert.setTitleText(getString(R.string.reg_info_wait));
		alert.setCancelable(false);
					
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_hqyzm_btn:		
			getVCode();
			break;
		case R.id.reg_wc_btn:			
			start();
			break;

		default:
			break;
		}		
	}
	
	/**
	 * 获取验证码
	 */
	@SuppressLint("NewApi")
	private void getVCode() {
		
		// Checks run in order: empty, then RegexUtils.checkMobile; the request starts only when
		// both pass.
		if (regPhone.getText().toString().length() == 0) {
			ToastUtils.makeTextShort(getActivity(), R.string.login_warning_mobile);
			regPhone.requestFocus();			
			
		}else if (!RegexUtils.checkMobile(regPhone.getText().toString())) {
			ToastUtils.makeTextShort(getActivity(), "请输入正确的手机号");
	      	regPhone.requestFocus();							
		}else {
			GetVCodeTask getVCodeTask = new GetVCodeTask();
			getVCodeTask.execute();
		}
		
	}
	
	/**
	 * 验证码发送
	 */
	class GetVCodeTask extends AsyncTask<Void, Void, String>{
							
		/**
		 * Captured when the task is created on the main thread and used for the result toasts.
		 */
		private Context context=getActivity();
		
	    protected void onPreExecute() {
	    	super.onPreExecute();	    	
	    }
		
		@Override
		protected String doInBackground(Void... params) {
			return studentDao.getVCode(regPhone.getText().toString());
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			// Only errorCode is read; for example {"errorCode":"0"} matches RESULT_SUCC and starts
			// the countdown.
			String rsCode=JSON.parseObject(result).getString("errorCode");
			
			if (RESULT_YES.equals(rsCode)) {
				ToastUtils.makeTextShort(context, R.string.reg_mobile_have_exists);				
			}else if (RESULT_SUCC.equals(rsCode)) {
				ToastUtils.makeTextShort(context, R.string.reg_vcode_send_success);
				// Disabled until DaojishiTask finishes; on the other branches the button stays
				// usable so the user can retry.
				regHqyzmBtn.setClickable(false);
				// The countdown sleeps between steps, so it needs its own thread to keep the UI
				// responsive.
				new Thread(new DaojishiTask()).start();
		    }else {				
				ToastUtils.makeTextShort(context, R.string.reg_vcode_send_error);				
			}
			
			super.onPostExecute(result);
		}
	}
	
	
	/**
	 * Checks phone, password, password length (at least 6 characters) and code in that order; the
	 * first failure toasts and focuses that field, so one click shows at most one message.
	 */
	protected void start() {

		// 判断手机号码
		if (regPhone.getText().toString().length() == 0) {
			Toast.makeText(getActivity().getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
			regPhone.requestFocus();
		}else if (regPwd.getText().toString().length() == 0) {
			Toast.makeText(getActivity().getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
			regPwd.requestFocus();
		}else if (regPwd.getText().toString().length() < 6) {			
			Toast.makeText(getActivity().getApplicationContext(), "密码的长度不能小于6位",Toast.LENGTH_SHORT).show();
			regPwd.requestFocus();						
		}else if (regYzm.getText().toString().length() == 0) {
			Toast.makeText(getActivity().getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
			regYzm.requestFocus();
		}else {
			RegTask regTask = new RegTask();
			// Argument order is phone, code, password, matching params[0..2] and the order they
			// are passed to newUser.
			regTask.execute(regPhone.getText().toString(),regYzm.getText().toString(),regPwd.getText().toString());
		}
	}
	
	class RegTask extends AsyncTask<String, Void, String>{
		
		private Context context=getActivity();
		/**
		 * Kept from doInBackground so the success branch can return it to the caller.
		 */
		private String account;
		
		protected void onPreExecute() {
			super.onPreExecute();			
		}
		
		@Override
		protected String doInBackground(String... params) {
		    account = params[0];
			return studentDao.newUser(params[0],params[1],params[2]);
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			String rsCode=JSON.parseObject(result).getString("errorCode");
			
			if (RESULT_YES.equals(rsCode)) {
				ToastUtils.makeTextShort(context, R.string.reg_mobile_have_exists);			
			} else if (RESULT_SUCC.equals(rsCode)) {
				ToastUtils.makeTextShort(context, R.string.reg_success);				
				Intent i = new Intent();
		    	// The caller reads the registered account from the "userAccount" extra in its
		    	// onActivityResult.
		    	i.putExtra("userAccount", account);
		    	getActivity().setResult(Activity.RESULT_OK, i);
				getActivity().finish();
			}else if ("10002".equals(rsCode)) {
				ToastUtils.makeTextShort(context, R.string.reg_vcode_timeout);				
			}else if ("10003".equals(rsCode)) {
				ToastUtils.makeTextShort(context, R.string.reg_vcode_error);						
			}else {
				ToastUtils.makeTextShort(context, R.string.reg_fail);	
			}
			
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Clears all three input fields.
	 */
	protected void freshCurrentInfo() {
		regPhone.setText("");// 电话号码
		regPwd.setText("");// 密码
		regYzm.setText("");// 验证码
		
	}

	@Override
	public void back(View view) {
		getActivity().finish();
	}
	
	/**
	 * 60秒倒计时
	 */
	class DaojishiTask implements Runnable{

		@Override
		public void run() {
			// Starting from 60, the loop runs 60 times, about one second apart, so the label goes
			// 59, 58 … 0.
			while (i > 0) {
				i--;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Reads i when the post runs, not when it was queued, so the label shows
						// the value current at that moment.
						regHqyzmBtn.setText(i+"秒");
					}
				});
				try {
					// An interrupt is only logged; the loop keeps counting.
					Thread.sleep(1000);				
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
			// Once the count reaches 0, the button is re-enabled and its label restored on the
			// handler's thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					regHqyzmBtn.setClickable(true);
					regHqyzmBtn.setText("获取动态码");
				}
			});
			
			// Reset so the next successful send counts down from 60 again.
			i=60;
		}
		
	}	

}
