/*
 * Base for the app's activities. onCreate hides the title bar, runs the framework onCreate, stores
 * the shared application object in app, and shows a toast when no network is found without
 * stopping the screen. The f-prefixed helpers funnel into f, which wraps findViewById, and cast
 * the result to the wanted widget type. notifyNewMessage builds a status-bar notification for a
 * chat message that opens MainActivity, and openLogin starts the login screen for a result under
 * REQUEST_LOGIN_CODE.
 */
package com.selririx.activity.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.selririx.activity.R;
import com.selririx.activity.login.LoginActivity;
import com.selririx.activity.main.MainActivity;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.application.SelririxApplication;
import com.selririx.ife.FindViewService;
import com.selririx.ife.ResourceService;
import com.selririx.stools.util.CommonUtils;
import com.selririx.stools.util.NetUtils;

public class BaseActivity extends FragmentActivity implements FindViewService,ResourceService{

	/**
	 * Set in toCreate, so a subclass can use it in its own onCreate once super.onCreate has
	 * returned.
	 */
	public SelririxApplication app = null;
	
	//集成easemob所需-start
	private static final int notifiId = 11;
	/**
	 * Not assigned in this class; it must be set before notifyNewMessage runs.
	 */
	protected NotificationManager notificationManager;
	//集成easemob所需-end
	
	public static final int REQUEST_LOGIN_CODE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; subclasses call setContentView after super.onCreate,
		// which is after this line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		toCreate(savedInstanceState);
	}
	
	@Override
	public View fView(int rid) {
		return f(rid);
	}

	/**
	 * 初始化
	 * @param savedInstanceState
	 */
	private void toCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.app = SelririxApplication.getInstance(this);
		// Only warns; the activity still opens when offline.
		if(!NetUtils.isNetworkAvailable(this)){
			ToastUtils.makeTextCenterShort(this, R.string.network_isAvailable);
		}
	}
	
	//集成easemob所需-start
	
	/**
     * 发出通知
     * @param message
     */
	protected void notifyNewMessage(EMMessage message) {
		//程序在前台运行时才发出通知
		if(EasyUtils.isAppRunningForeground(this)){
		    //实例化NotificationCompat.Builde并设置相关属性
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
		    .setSmallIcon(getApplicationInfo().icon)
		    .setWhen(System.currentTimeMillis())
		    //通过builder的方法实现自己的个性化定制
		    //点击通知后自动清除
		    .setAutoCancel(true);

			//获取消息摘要
			String turnBackName = CommonUtils.getMessageDigest(message, this);
			String st = getResources().getString(R.string.expression);

			// For text messages, any bracketed token of two or three characters, such as "[ab]",
			// is replaced by the expression string before the ticker is set.
			if(message.getType() == EMMessage.Type.TXT){
				//替换掉通知中的特殊字符
				turnBackName = turnBackName.replaceAll("\\[.{2,3}\\]", st);
			}

			//设置状态栏的通知提示
			mBuilder.setTicker(message.getFrom()+": "+turnBackName);
			
			//得到mainactivity的intent
        	Intent intent = new Intent(this, MainActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	// FLAG_ONE_SHOT lets the pending intent fire once, and it uses notifiId as its request
        	// code.
        	PendingIntent pendingIntent = PendingIntent.getActivity(this, notifiId, intent, PendingIntent.FLAG_ONE_SHOT);
			//设置通知的点击事件，跳到指定的Activity
			
			mBuilder.setContentIntent(pendingIntent);
			Notification notification = mBuilder.getNotification();
			//发送Notification通知
			notificationManager.notify(notifiId, notification);
			notificationManager.cancel(notifiId);
			
		}
	}
	//集成easemob所需-end
	@Override
	public View f(int rid){
		// Returns null for an absent id. Each typed helper then casts that null without error, but
		// a view of another type throws ClassCastException.
		return findViewById(rid);
	}

	@Override
	public ImageView fI(int rid){
		return (ImageView)f(rid);
	}
	@Override
	public TextView fT(int rid) {
		return (TextView)f(rid);
	}

	@Override
	public LinearLayout fL(int rid) {
		return (LinearLayout)f(rid);
	}

	@Override
	public RelativeLayout fR(int rid) {
		return (RelativeLayout)f(rid);
	}

	@Override
	public ViewPager fV(int rid) {
		return (ViewPager)f(rid);
	}

	@Override
	public EditText fE(int rid) {
		return (EditText)f(rid);
	}

	@Override
	public AutoCompleteTextView fA(int rid) {
		return (AutoCompleteTextView)f(rid);
	}

	@Override
	public Spinner fS(int rid) {
		return (Spinner)f(rid);
	}

	@Override
	public ListView fList(int rid) {
		return (ListView)f(rid);
	}

	@Override
	public Button fB(int rid) {
		return (Button)f(rid);
	}

	@Override
	public CheckBox fC(int rid) {
		return (CheckBox)f(rid);
	}

	@Override
	public RadioButton fRadio(int rid) {
		return (RadioButton)f(rid);
	}
	
	@Override
	public RadioGroup fRadioGroup(int rid) {
		// Goes through fView, which delegates to f, so it finds the same view as the other
		// helpers.
		return (RadioGroup)fView(rid);
	}
	
	@Override
	public String String(int rid){
		return getString(rid);
	}
	
	@Override
	public String[] getStringArray(int rid){
		return getResources().getStringArray(rid);
	}
	
	public void back(View v) {
		finish();
	}
	
	public void openLogin(){
		Intent intent = new Intent(BaseActivity.this,LoginActivity.class);
		// The result comes back to onActivityResult with request code 1.
		startActivityForResult(intent,BaseActivity.REQUEST_LOGIN_CODE);
	}
}
