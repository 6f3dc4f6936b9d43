/*
 * Shows the student's profile and lets each field be changed, saving each change through
 * StudentDao.modifyStudentInfo and mirroring it in shared preferences. The student object is read
 * from the "x_student" preference entry and shared by the click handlers, the date listener and
 * both background tasks. Each edit changes that object in place, then UpdateStudentTask saves it
 * off the UI thread and, on success, writes it back to preferences and redraws the views. Text
 * fields go through MeBaseInfoEditActivity, sex and avatar source through ListDialogActivity, and
 * birthday through a date picker, with request codes routing each result in onActivityResult. An
 * avatar change chains the camera or gallery, a crop step and a multipart upload whose returned
 * avatar name updates both the student and user entries.
 */
package com.selririx.activity.main.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.ListDialogActivity;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Const;
import com.selririx.dao.StudentDao;
import com.selririx.entity.StudentEntity;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;
import com.selririx.http.CustomMultipartEntity;
import com.selririx.stools.util.ImageUtils;
import com.selririx.stools.util.ShareUtils;
import com.selririx.stools.util.StoreUtil;
import com.selririx.stools.util.ValidateUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class MeBaseInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request codes tell onActivityResult which child activity answered, so every code in this
	 * class must stay distinct (currently 1 to 9).
	 */
	private static final int REQUEST_CODE_SEX = 1;
	private TextView nickName, mobile, name, sex, birthday, address,signatrue;
	private RelativeLayout container_avatar;
	private LinearLayout container_nickName, container_name, container_address,
			container_sex, container_birthday,container_signature;
	private ImageView image_my_avatar;

	private StudentEntity student;
	private UserEntity user;
	private StudentDao studentDao;
	/**
	 * Option lists shown by ListDialogActivity; onActivityResult compares the returned itemValue
	 * with avatar_methods[0] to choose camera over gallery, so the order of that array matters.
	 */
	private String[] sexs = { "男", "女" }, avatar_methods = { "拍照", "从图片中选择" };

	private static final int REQUEST_CODE_AVATAR = 2;
	private static final int SUBVIEW_NICKNAME_CODE = 3;
	private static final int SUBVIEW_NAME_CODE = 4;
	private static final int SUBVIEW_ADDRESS_CODE = 5;
	private static final int SUBVIEW_SIGN_CODE = 9;

	private static final int REQUEST_CODE_CAMERA = 6;
	private static final int REQUEST_CODE_CAMERA_RESULT = 7;
	private static final int REQUEST_CODE_LOCALIMAGE = 8;

	public static final String IMAGE_UNSPECIFIED = "image/*";

	// 拍照文件
	private File file;
	private String imgname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_baseinfo);
		// Any exception from looking up views or reading the stored student is caught here and
		// only reported with a toast, so the page may stay partly filled.
		try {
			initView();
			fillStudentInfo();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	private void initView() {
		nickName = (TextView) findViewById(R.id.txt_my_nickName);
		mobile = (TextView) findViewById(R.id.txt_my_mobile);
		name = (TextView) findViewById(R.id.txt_my_name);
		sex = (TextView) findViewById(R.id.txt_my_sex);
		birthday = (TextView) findViewById(R.id.txt_my_birthday);
		address = (TextView) findViewById(R.id.txt_my_address);
		image_my_avatar = fI(R.id.image_my_avatar);
		signatrue = (TextView) findViewById(R.id.txt_my_signature); 
		container_nickName = (LinearLayout) findViewById(R.id.container_my_nickName);
		container_name = (LinearLayout) findViewById(R.id.container_my_name);
		container_address = (LinearLayout) findViewById(R.id.container_my_address);
		container_sex = (LinearLayout) findViewById(R.id.container_my_sex);
		container_birthday = (LinearLayout) findViewById(R.id.container_my_birthday);
		container_avatar = fR(R.id.container_avatar);
		container_signature = (LinearLayout) findViewById(R.id.container_my_signature);
		
		container_signature.setOnClickListener(this);
		container_nickName.setOnClickListener(this);
		container_name.setOnClickListener(this);
		container_address.setOnClickListener(this);
		container_sex.setOnClickListener(this);
		container_birthday.setOnClickListener(this);
		container_avatar.setOnClickListener(this);
		studentDao = new StudentDao(this);

		// The student is read once here and read again by fillStudentInfo after each successful
		// save; the user is only written back when the avatar changes.
		student = student();
		user = (UserEntity) ShareUtils.getObject(this, "x_user",
				UserEntity.class);
		LogUtils.e("in initView" + student.getSign());
	}

	private void fillStudentInfo() {
		// Replaces the shared student with a fresh copy from preferences, so an in-memory change
		// not yet written by refreshShare would be lost; the only callers are onCreate and the
		// paths that save first.
		student = student();

		String strNickName = student.getNickName();
		String strMobile = student.getMobile();
		String strName = student.getName();
		String strSex = student.getSex();
		String strBirthday = student.getBirthday();
		String strAddress = student.getAddress();
		String strAvatar = student.getAvatar();
		String strSign = student.getSign();
		// A view is only set when its value is non-empty, so a cleared value leaves whatever text
		// the view already showed.
		if (!TextUtils.isEmpty(strSign)) {
			LogUtils.e("strSign is not empty");
			signatrue.setText(strSign);

		}
		if (!TextUtils.isEmpty(strNickName)) {
			nickName.setText(strNickName);
		}

		if (!TextUtils.isEmpty(strMobile)) {
			mobile.setText(strMobile);
		}

		if (!TextUtils.isEmpty(strName)) {
			name.setText(strName);
		}

		if (!TextUtils.isEmpty(strSex)) {
			sex.setText(strSex);
		}

		if (!TextUtils.isEmpty(strBirthday)) {
			birthday.setText(strBirthday);
		}

		if (!TextUtils.isEmpty(strAddress)) {
			address.setText(strAddress);
		}
		// The stored avatar is a name that is appended to Api.avatar() to form the image address.
		if (!TextUtils.isEmpty(strAvatar)) {
			image_my_avatar.setImageBitmap(ImageUtils.getImageAsyn(Api
					.avatar() + strAvatar, true));
		}
	}

	/**
	 * Reads the StudentEntity kept under the "x_student" key, the same key refreshShare writes.
	 */
	private StudentEntity student() {
		StudentEntity student = (StudentEntity) ShareUtils.getObject(
				MeBaseInfoActivity.this, "x_student",
				StudentEntity.class);
		return student;
	}

	/**
	 * Serialises the current student to JSON under "x_student", so the next student() call returns
	 * the edited values.
	 */
	private void refreshShare() {
		ShareUtils.save(this, "x_student", JSON.toJSONString(student));
	}

	@Override
	public void onClick(View v) {

		// Text fields open the edit screen with their current value, sex and avatar open a list
		// dialog, and birthday opens a date picker; all but the picker answer through
		// onActivityResult.
		switch (v.getId()) {
		case R.id.container_avatar:
			Intent aIntent = new Intent(this, ListDialogActivity.class);
			aIntent.putExtra("list_item", avatar_methods);
			startActivityForResult(aIntent, REQUEST_CODE_AVATAR);
			break;
		case R.id.container_my_nickName:
			openEditView("nickName", student.getNickName(), false,
					SUBVIEW_NICKNAME_CODE);
			break;
		case R.id.container_my_signature:
			// Only the signature asks the edit screen for the taller multi-line box.
			openEditView("sign",student.getSign(),true, SUBVIEW_SIGN_CODE);
			break;
		case R.id.container_my_name:
			openEditView("name", student.getName(), false, SUBVIEW_NAME_CODE);
			break;
		case R.id.container_my_sex:
			Intent sIntent = new Intent(this, ListDialogActivity.class);
			sIntent.putExtra("list_item", sexs);
			startActivityForResult(sIntent, REQUEST_CODE_SEX);
			break;
		case R.id.container_my_birthday:
			openBirthdayDialog();
			break;
		case R.id.container_my_address:
			openEditView("address", student.getAddress(), false,
					SUBVIEW_ADDRESS_CODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the picker's OK button and keeps a reference to the dialog to read the chosen date,
	 * because the dialog is built with no date-set callback.
	 */
	@SuppressLint("NewApi")
	class BirthdayOnOkClickListener implements DialogInterface.OnClickListener {
		private DatePickerDialog picker = null;

		public BirthdayOnOkClickListener(DatePickerDialog picker) {
			this.picker = picker;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			DatePicker date = picker.getDatePicker();
			int year = date.getYear();
			// DatePicker months are zero-based, so one is added; month and day are zero-padded,
			// e.g. year 2001, month index 2, day 5 becomes "2001-03-05", the form
			// openBirthdayDialog splits apart again.
			int month = date.getMonth() + 1;
			int day = date.getDayOfMonth();

			String dateStr = year + "-"
					+ ((month < 10) ? "0" + month : month) + "-"
					+ ((day < 10) ? "0" + day : day);
			student.setBirthday(dateStr);

			// The birthday is set on the shared student before the task starts, since the task
			// saves that same object.
			new UpdateStudentTask().execute();
		}
	}

	private void openBirthdayDialog() {

		DatePickerDialog picker = null;

		Calendar c = Calendar.getInstance();
		int year, month, day;

		// With no stored birthday the picker starts at today; otherwise the stored year-month-day
		// string is split on dashes and the month made zero-based again, e.g. "2001-03-05" gives
		// 2001, 2, 5.
		if (ValidateUtils.isEmpty(student.getBirthday())) {

			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);

		} else {

			String ds[] = student.getBirthday().split("-");

			year = Integer.parseInt(ds[0]);
			month = Integer.parseInt(ds[1]) - 1;
			day = Integer.parseInt(ds[2]);
		}

		// The date-set callback is null; the date is read only when the positive button's
		// BirthdayOnOkClickListener runs, and cancelling changes nothing.
		picker = new DatePickerDialog(MeBaseInfoActivity.this, null, year, month, day);

		picker.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new BirthdayOnOkClickListener(picker));

		picker.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				});
		picker.show();
	}

	/**
	 * Saves the shared student through StudentDao on a background thread and hands the Boolean
	 * outcome back on the UI thread to the method of the same name.
	 */
	class UpdateStudentTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return studentDao.modifyStudentInfo(student);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			UpdateStudentTask(result);
		}
	}

	/**
	 * On success the student is written to preferences before fillStudentInfo reloads it, so the
	 * reload sees the change; on failure the edited in-memory student is kept and the views are
	 * not redrawn.
	 */
	private void UpdateStudentTask(Boolean success) {
		if (success) {
			ToastUtils.makeTextShort(this, R.string.me_info_mod_success);
			refreshShare();
			fillStudentInfo();
		} else {
			ToastUtils.makeTextShort(this, R.string.me_info_mod_error);
		}			
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		

		// Nothing runs when the child was cancelled; each branch matches one request code, and the
		// text and sex branches copy the returned value into the student and start a save.
		if (resultCode == RESULT_OK) {
			
			//个性签名
			if (SUBVIEW_SIGN_CODE == requestCode) {
				String strSign = data.getStringExtra("value");
				student.setSign(strSign);	
				new UpdateStudentTask().execute();
			}
			if (REQUEST_CODE_SEX == requestCode) {
				String sexStr = data.getStringExtra("itemValue");
				student.setSex(sexStr);
				new UpdateStudentTask().execute();
			}
			
			//昵称
			if (SUBVIEW_NICKNAME_CODE == requestCode) {
				String nickName = data.getStringExtra("value");
				student.setNickName(nickName);				
				new UpdateStudentTask().execute();
			}
			if (SUBVIEW_NAME_CODE == requestCode) {
				String name = data.getStringExtra("value");
				student.setName(name);				
				new UpdateStudentTask().execute();
			}
			
			if (SUBVIEW_ADDRESS_CODE == requestCode) {
				String address = data.getStringExtra("value");
				student.setAddress(address);
				new UpdateStudentTask().execute();
			}
			
			//修改头像
			if (REQUEST_CODE_AVATAR == requestCode) {
				// itemValue is the chosen list text; the first avatar option starts the camera and
				// any other choice opens the gallery picker.
				String method = data.getStringExtra("itemValue");
				if (method.equals(avatar_methods[0])) {
					takePicture();
				} else {					   
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
					startActivityForResult(intent, REQUEST_CODE_LOCALIMAGE);
				}
			}
			// The camera writes into the file prepared by takePicture; the photo reaches the crop
			// step only if that file exists.
			if (REQUEST_CODE_CAMERA == requestCode && file != null
					&& file.exists()) {
				startPhotoZoom(Uri.fromFile(file));
			}
			// The crop step returns the bitmap in the "data" extra because return-data was
			// requested; it is saved as a randomly named JPEG under Const.SMS_SD_ROOT_DIR and
			// uploaded only if that write succeeded.
			if (REQUEST_CODE_CAMERA_RESULT == requestCode) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					String imageUrl = Const.SMS_SD_ROOT_DIR + "/"
							+ UUID.randomUUID().toString() + ".jpg";
					File f = saveBitmapFile(photo, imageUrl);
					if (f != null) {
						// 异步上传文件
						AvatarFileAsynUploadTask task = new AvatarFileAsynUploadTask();
						task.bitmap = photo;
						task.execute(f);
					}
				}
				
			}
			// A gallery pick returns the image Uri, which goes through the same crop step as a
			// camera photo.
			if (data != null && REQUEST_CODE_LOCALIMAGE == requestCode) {
				startPhotoZoom(data.getData());
			}
		}
	}

	/**
	 * Uploads the cropped avatar as a multipart POST with the student id and the login account and
	 * token, showing a horizontal progress dialog that cannot be cancelled, then passes the
	 * response text, or null after any exception, to processAvatarUploadResult.
	 */
	public class AvatarFileAsynUploadTask extends
			AsyncTask<File, Integer, String> {
		public Bitmap bitmap;

		ProgressDialog pd;
		
		private Activity context = MeBaseInfoActivity.this;

		/**
		 * Set from the multipart content length before the request runs; the progress listener
		 * divides bytes sent by it.
		 */
		long totalSize;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("正在上传，请稍后...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(File... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext httpContext = new BasicHttpContext();

			HttpPost httpPost = new HttpPost(Api.modifyAvatar());
			try {
				CustomMultipartEntity multipartContent = new CustomMultipartEntity(
						new CustomMultipartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								// Converts bytes sent into a percentage, e.g. 5,000 of 20,000
								// bytes gives 25.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				multipartContent.addPart("avatarFile", new FileBody(params[0]));
				multipartContent.addPart("studentId", new StringBody(student
						.getId() + ""));
				multipartContent.addPart("authUserAccount", new StringBody(app
						.getLoginUser().getAccount()));
				multipartContent.addPart("authToken", new StringBody(app
						.getLoginUser().getToken()));
				// Measured after every part is added and before execute, so totalSize is known
				// when the transfer starts reporting progress.
				totalSize = multipartContent.getContentLength();

				httpPost.setEntity(multipartContent);
				HttpResponse response = httpClient.execute(httpPost,
						httpContext);
				// The body text is returned whatever the HTTP status; only an exception leads to
				// the null below.
				return EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
				System.out.println(e);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			pd.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before the result is handled, including when the result is
			// null.
			pd.dismiss();

			processAvatarUploadResult(result);
		}
	}

	/**
	 * A response with an "errorCode" key, or one that parses to null, counts as failure; otherwise
	 * the returned avatar name goes into both the student and the stored user, both are written
	 * back and the views are refilled.
	 */
	private void processAvatarUploadResult(String result) {
		JSONObject rsJson = JSON.parseObject(result);
		if (rsJson == null || rsJson.containsKey("errorCode")) {
			LogUtils.e("头像修改。。。" + JSON.toJSONString(result));
			ToastUtils.makeTextShort(this, R.string.me_info_avatar_error);
		} else {
			student.setAvatar(rsJson.getString("avatar"));	
			
			user.setStudentAvatar(student.getAvatar());
			ShareUtils.save(this, "x_user", JSON.toJSONString(user));
			//返回头像成功，保存用户在本地			
			refreshShare();			
			fillStudentInfo();
			ToastUtils.makeTextShort(this, R.string.me_info_mod_success);			
		}
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 and returns null if an IOException occurs, which
	 * the caller treats as nothing to upload.
	 */
	public File saveBitmapFile(Bitmap bitmap, String filePath) {
		File file = new File(filePath);
		BufferedOutputStream bos;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		}
		return file;
	}

	/**
	 * Needs mounted external storage and a usable save directory under Const.SD_ROOT_DIR;
	 * otherwise it shows a toast and does not start the camera.
	 */
	private void takePicture() {
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String saveDir = Environment.getExternalStorageDirectory()
					+ Const.SD_ROOT_DIR;
			// 检查保存目录
			if (!StoreUtil.checkTmpFile(saveDir)) {
				ToastUtils.makeTextShort(this, R.string.sd_card_does_not_exist);
				return;
			}
			// A random UUID name gives each photo its own file, which the field file keeps for the
			// camera result check.
			imgname = UUID.randomUUID().toString();
			// 创建File对象，用于存储拍照后的图片
			file = new File(saveDir, imgname + ".jpg");
			if (file.exists()) {
				file.delete();
			} else {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			}
			// 跳转到相机
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image into the prepared file rather
			// than return it inline.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		} else {
			ToastUtils.makeTextShort(this, R.string.sd_card_does_not_exist);
		}
	}

	/**
	 * Asks a crop activity for a square 1:1 image scaled to 88 by 88 pixels and returned inline,
	 * answering under REQUEST_CODE_CAMERA_RESULT.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 88);
		intent.putExtra("outputY", 88);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CODE_CAMERA_RESULT);
	}

	/**
	 * field must be a key MeBaseInfoEditActivity has a title and length for; the edited text comes
	 * back in the "value" extra under the given request code.
	 */
	public void openEditView(String field, String value, boolean setMinLine,
			int requestCode) {
		Intent editIntent = new Intent(this, MeBaseInfoEditActivity.class);
		editIntent.putExtra("field", field);
		editIntent.putExtra("value", value);
		editIntent.putExtra("setMinLine", setMinLine);
		startActivityForResult(editIntent, requestCode);
	}
}
