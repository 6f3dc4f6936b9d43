/*
 * The process-wide Application singleton. At startup it creates a storage folder, reads the
 * version name, initialises the chat helper and the image loader, and requests the subject list.
 * It is also the HTTP listener for that request: it caches the raw response and a per-subject
 * random colour map in shared preferences, and getSystemSubjects and getSubjectColor later read
 * that cache. It also offers login helpers backed by the stored "x_user" object, one shared
 * loading dialog, fragment launchers, and background notifications built from chat command
 * messages of the form "type,content".
 */
package com.selririx.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Environment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.util.EasyUtils;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.selririx.activity.R;
import com.selririx.activity.base.MainFragmentActivity;
import com.selririx.activity.main.MainActivity;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.loading.LoadingDialog;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.entity.ScheduleSubjectEntity;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;
import com.selririx.hx.SelririxHXSDKHelper;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelririxApplication extends Application implements OnRequestListener {
	/**
	 * Set in onCreate; stays null if the package lookup throws.
	 */
	public static String versionName;
	/**
	 * Created when the class loads, but usable only after onCreate calls onInit.
	 */
	public static SelririxHXSDKHelper hxSDKHelper = new SelririxHXSDKHelper();
	/**
	 * Used by the ShareUtils calls below; getInstance(Context) can overwrite it.
	 */
	public static Context applicationContext;
	/**
	 * Assigned in onCreate, so getInstance returns null before the application has been created.
	 */
	private static SelririxApplication instance;
	/**
	 * Holds the dialog from the most recent loading call, so closeLoading dismisses only that one.
	 */
	Dialog loadingDialog;
	public final String PREF_USERNAME = "hx_x_username";
	/** 系统时间 **/
	public Date systemDate;
	/** 首页 **/
	public MainActivity main;

	/**
	 * Fetched only after hxSDKHelper.onInit, so that the chat SDK is set up first.
	 */
	public EMChatManager hxManager;
	protected NotificationManager notificationManager;
	/**
	 * Serves as both the PendingIntent request code and the notification id, so each new
	 * notification replaces the previous one.
	 */
	private static final int notifiId = 1;

	/**
	 * applicationContext and instance are assigned before the helper init and the subject request
	 * that rely on them. The image loader is configured twice, by initImageLoader and then by
	 * initDisImage, and the second configuration is the one that stays.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = this;
		AppConfig.setContext(this);
		instance = this;
		// The only exception caught is NameNotFoundException, so a failure while creating the
		// folder propagates out of onCreate.
		try {
			// 创建文件夹
			createTmpDir();
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo;
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		hxSDKHelper.onInit(applicationContext);
		hxManager = EMChatManager.getInstance();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		initImageLoader(this);
		// The request is asynchronous; its result arrives in onSuccess, which fills the preference
		// cache and systemDate.
		initSubject();
		initDisImage();
		initMsgTitles();
	}
	
	/**
	 * A message type without an entry here yields a null notification title.
	 */
	SparseArray<String> msgTitles = new SparseArray<String>();
	private void initMsgTitles(){
		msgTitles.put(MessageType.MESSAGE_TYPE_TEACHER_RECOMMEND, "名师推荐");
	}

	/**
	 * Universal Image Loader ignores init on an already-initialised instance. destroy therefore
	 * has to come first so that this configuration, with its empty-photo placeholder and memory
	 * and disk caching, replaces the one from initImageLoader.
	 */
	private void initDisImage() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
		        .cacheInMemory(true).cacheOnDisc(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options).discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.writeDebugLogs().build();
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Login state is simply whether a UserEntity stored under "x_user" can be read back as
	 * non-null.
	 */
	public boolean isLogin(){
		return ShareUtils.getObject(applicationContext, "x_user", UserEntity.class) != null;
	}

	private void initSubject() {
		Http.get(new Token(RequestTag.R_SUBJECT_T), Api.SUBJECT, this);
	}

	/**
	 * 创建临时文件夹
	 */
	private void createTmpDir() {
		// The folder sits at the root of external storage; mkdirs also creates any missing parent
		// folders.
		String tmp = Environment.getExternalStorageDirectory().toString()
				+ File.separator + "soumingshi";
		File fileTmp = new File(tmp);
		if (!fileTmp.exists()) {
			fileTmp.mkdirs();
		}
	}

	public static SelririxApplication getInstance() {
		return instance;
	}

	/**
	 * Replaces the static applicationContext with the caller's context; later ShareUtils calls
	 * then use that context.
	 */
	public static SelririxApplication getInstance(Context context) {
		applicationContext = context;
		return instance;
	}

	public UserEntity getLoginUser() {
		return AppConfig.getLoginUser();
	}

	public String getUserName() {
		return hxSDKHelper.getHXId();
	}

	public String getPassword() {
		return hxSDKHelper.getPassword();
	}

	/**
	 * Requires a logged-in user. It adds that user's account and token to params, overwriting any
	 * existing values for those keys.
	 */
	public void setAuth(JSONObject params) {
		UserEntity user = getLoginUser();
		params.put("authUserAccount", user.getAccount());
		params.put("authToken", user.getToken());
	}

	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}

	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	/**
	 * Expects a stored user. The account is saved under "x_userAccount" before "x_user" is
	 * cleared, so it survives logout; the chat logout then reports through emCallBack.
	 */
	public void logout(EMCallBack emCallBack) {
		UserEntity user = (UserEntity) ShareUtils.getObject(applicationContext,
				"x_user", UserEntity.class);
		ShareUtils.save(applicationContext, "x_userAccount", user.getAccount());
		ShareUtils.clear(applicationContext,"x_user");
		hxSDKHelper.logout(emCallBack);
	}

	@SuppressLint("InlinedApi")
	public View emptyView(int rid) {
		TextView emptyView = new TextView(this);
		emptyView.setPadding(0, 40, 0, 40);
		emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
		emptyView.setText(getString(rid));
		emptyView.setTextColor(getResources().getColor(R.color.black));
		return emptyView;
	}

	public void loading(Context context) {
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	/**
	 * Dismisses the dialog but keeps the reference, so calling this again just dismisses the same
	 * dialog.
	 */
	public synchronized void closeLoading() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * Both overloads start MainFragmentActivity with the fragment class name under
	 * "fragment_classname"; this one expects a result back with requestCode.
	 */
	public void openFragment(Activity activity, String fragClassName,
			int requestCode) {
		Intent intent = new Intent(activity, MainFragmentActivity.class);
		intent.putExtra("fragment_classname", fragClassName);
		activity.startActivityForResult(intent, requestCode);
	}

	public void openFragment(Activity activity, String fragClassName) {
		Intent intent = new Intent(activity, MainFragmentActivity.class);
		intent.putExtra("fragment_classname", fragClassName);
		activity.startActivity(intent);
	}

	/**
	 * Of the two diskCacheFileNameGenerator calls, the later HashCodeFileNameGenerator replaces
	 * the Md5 one. LIFO loads the most recently requested images first, and decoded images are
	 * held in memory at no more than 480x800.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 获取本地存储的系统课程
	 * 
	 * @return
	 */
	public List<ScheduleSubjectEntity> getSystemSubjects() {
		// Reads the response cached by onSuccess. If nothing is stored or there is no "list", it
		// returns an empty list rather than null.
		String strSubjects = ShareUtils.getString(applicationContext,
				ShareKey.SYSTEM_COURSE_KEY);
		JSONObject json = JSON.parseObject(strSubjects);
		List<ScheduleSubjectEntity> subjects = json == null ? null : JSON.parseArray(
				json.getString("list"), ScheduleSubjectEntity.class);
		return subjects == null ? new ArrayList<ScheduleSubjectEntity>()
				: subjects;
	}

	/**
	 * 获取课程对应颜色
	 * 
	 * @param name
	 * @return
	 */
	public int getSubjectColor(String name) {
		// Uses the colour field of the matching cached subject. An unmatched name, or any parse or
		// null error, falls back to magenta.
		try {
			List<ScheduleSubjectEntity> subjects = getSystemSubjects();
			for (ScheduleSubjectEntity s : subjects) {
				if (s.getName().equals(name)) {
					return Color.parseColor(s.getColor());
				}
			}
		} catch (Exception e) {

		}
		return getResources().getColor(R.color.magenta);
	}

	@Override
	public void onStart(Token token) {

	}

	@Override
	public void onLoading(Token token, long count, long current,
			boolean isUploading) {

	}

	@Override
	public void onSuccess(Token token, String result) {
		// Only the subject request is handled here. systemDate is updated from "date" even when
		// the response carries an errorCode.
		if (token.requestCode == RequestTag.R_SUBJECT_T) {
			JSONObject rsjson = JSON.parseObject(result);
			systemDate = rsjson.getDate("date");
			// The subject list and colours are cached only when the response has no errorCode key.
			if (!rsjson.containsKey("errorCode")) {
				List<ScheduleSubjectEntity> list = JSON.parseArray(
						JSON.parseObject(result).getString("list"),
						ScheduleSubjectEntity.class);

				// Colours are chosen from the kb_colors resource array and stored as parsed colour
				// ints keyed by subject name.
				String[] colors = getResources().getStringArray(
						R.array.kb_colors);
				JSONObject colorJson = JSON.parseObject(ShareUtils.getString(
						applicationContext, ShareKey.COURSE_COLOR));
				if (colorJson == null) {
					colorJson = new JSONObject();
				}
				for (ScheduleSubjectEntity s : list) {
					// Subjects that already have a colour keep it, so colours stay the same across
					// launches and refreshes.
					if (colorJson.containsKey(s.getName())) {
						continue;
					}
					// Rounding random*(n-1) gives an index from 0 to n-1, with the two end values
					// half as likely. For example, with n=5 the value random*4 lies in [0,4); it
					// rounds to 0 only in [0,0.5) and to 4 only in [3.5,4).
					int random = (int) Math.round(Math.random()
							* (colors.length - 1));
					colorJson.put(s.getName(),
							Color.parseColor(colors[random]));
				}
				// The colour map and the raw response are saved together, so getSystemSubjects can
				// read the cached subject list.
				ShareUtils.save(applicationContext, ShareKey.COURSE_COLOR,
						colorJson.toJSONString());
				ShareUtils.save(applicationContext, ShareKey.SYSTEM_COURSE_KEY,
						result);
			}
		}
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
	}

	@Override
	public void onAuthError(Token token) {
		// Any authentication error on this listener's requests only shows a short toast.
		ToastUtils.makeTextShort(applicationContext, R.string.request_unsafe);
	}

	/**
	 * Toggles between one and two spaces so that consecutive tickers differ even when the content
	 * repeats.
	 */
	private String suffix = " ";
	@SuppressLint("NewApi")
	public void notifySystemMessage(CmdMessageBody message) {
		// Notifications are posted only while the app is not in the foreground.
		if(!EasyUtils.isAppRunningForeground(this)){
			suffix = " ".equals(suffix)?"  ":" ";
			Intent notificationIntent = new Intent(this, MainActivity.class);
			
			String action = message.action;
			// Splits at the first comma. For example, "3,new teacher" gives type 3 and content
			// "new teacher"; any later commas stay in the content.
			int messageType = Integer.parseInt(action.substring(0, action.indexOf(",")));
			String messageContent = action.substring(action.indexOf(",")+1, action.length());
			
			notificationIntent.putExtra("messageType", messageType);
			notificationIntent.putExtra("messageContent", messageContent);
 			// FLAG_UPDATE_CURRENT puts the new extras into the existing PendingIntent with this
 			// request code, and FLAG_ONE_SHOT lets it fire only once.
 			PendingIntent contentIntent = PendingIntent.getActivity(this, notifiId,
 					notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
 			Notification notification = new Notification.Builder(this)
 					.setAutoCancel(true)
 					.setWhen(System.currentTimeMillis())
 					.setTicker(messageContent + suffix)
 					.setContentTitle(msgTitles.get(messageType))
 					.setContentText(messageContent)
 					.setSmallIcon(getApplicationInfo().icon)
 					.setContentIntent(contentIntent).build();
 			// Assigning flags replaces whatever the builder set; sound and vibration are then
 			// added to the defaults.
 			notification.flags = Notification.FLAG_AUTO_CANCEL;
 			notification.defaults |= Notification.DEFAULT_SOUND;
 			notification.defaults |= Notification.DEFAULT_VIBRATE;
 			notificationManager.notify(notifiId, notification);
		}
	}
	/**
	 * 获取用户性别对应图片资源
	 * @param sex
	 * @return
	 */
	public int getUserSexImg(String sex){
		// Maps "男" and "女" to their icons; any other value, including null, gets the unknown icon.
		if("男".equals(sex)) return R.drawable.h_man;
		else if("女".equals(sex)) return R.drawable.h_female;
		return R.drawable.h_unkown;
	}
}
