package com.selririx.activity.main.me;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.activity.login.AboutUsActivity;
import com.selririx.activity.main.MainActivity;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.application.RequestTag;
import com.selririx.application.SelririxApplication;
import com.selririx.dao.StudentDao;
import com.selririx.entity.StudentEntity;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;
import com.selririx.service.VersionUpdateService;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ImageUtils;
import com.selririx.stools.util.ShareUtils;
import com.selririx.stools.util.ValidateUtils;

/**
 * 个人中心fragment
 * 
 */
public class MeFragment extends BaseFragment implements View.OnClickListener,
		OnRequestListener {
	private UserEntity user;
	private StudentEntity student;
	private VersionUpdateService versionUpdate;
	private Button loginOut;
	private ImageView avatarView, student_sex;
	private TextView txt_my_name;
	private StudentDao studentDao;
	private RelativeLayout container_my_baseInfo, rl_sug;
	private RelativeLayout me_rl_id_comment;
	private TextView tvCommentUnread;
	/**
	 * Request codes for screens started for a result: 0x00032 is 50 and 0x00033 is 51.
	 */
	private static final int REQUEST_CODE_COMMENT = 0x00032;
	private static final int REQUEST_CODE_MEBASEINFO = 0x00033;
	private RelativeLayout comtainer_my_modify_password, view_mine_checkUpdateContanier,
	me_aboutus_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_me_layout, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters here. initView binds the views that processStudentResult writes to, and
		// loadInfo sets user, which loadCommentUnread reads. Any exception skips the remaining
		// steps and only shows a toast.
		try {
			initView();
			loadInfo();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
		}
	}

	private void initView() {
		loginOut = fB(R.id.login_out);
		loginOut.setOnClickListener(this);

		me_aboutus_layout = fR(R.id.me_aboutus_layout);
		me_aboutus_layout.setOnClickListener(this);

		comtainer_my_modify_password = fR(R.id.comtainer_my_modify_password);
		comtainer_my_modify_password.setOnClickListener(this);

		view_mine_checkUpdateContanier = fR(R.id.view_mine_checkUpdateContanier);
		view_mine_checkUpdateContanier.setOnClickListener(this);

		avatarView = fI(R.id.image_my_avatar);
		container_my_baseInfo = fR(R.id.container_my_baseInfo);
		container_my_baseInfo.setOnClickListener(this);
		txt_my_name = fT(R.id.txt_my_name);

		student_sex = fI(R.id.student_sex);

		me_rl_id_comment = (RelativeLayout) getActivity().findViewById(
				R.id.comtainer_my_comment);
		me_rl_id_comment.setOnClickListener(this);
		tvCommentUnread = fT(R.id.me_tv_id_comment_unread);
		rl_sug = fR(R.id.rl_sug);
		rl_sug.setOnClickListener(this);
	}

	public void loadInfo() {
		user = AppConfig.getLoginUser();
		studentDao = new StudentDao(getActivity());
		// The student record is read off the main thread and applied in processStudentResult.
		new GetStudentTask().execute();
	}

	private void initData() {
		loadCommentUnread();
	}

	private void loadCommentUnread() {
		JSONObject params = new JSONObject();
		// Depends on user set in loadInfo. The count arrives in onSuccess under
		// R_COMMENT_UNREAD_T.
		params.put("studentId", user.getStudentId());
		app.setAuth(params);
		Http.get(new Token(RequestTag.R_COMMENT_UNREAD_T), Api.STUDENT_COMMENT_UNREAD, params, this);
	}

	class GetStudentTask extends AsyncTask<Void, Void, StudentEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected StudentEntity doInBackground(Void... params) {
			return studentDao.studentInfo(user.getId());
		}

		@Override
		protected void onPostExecute(StudentEntity result) {
			super.onPostExecute(result);
			// Runs on the main thread, so the views may be updated here.
			processStudentResult(result);
		}
	}

	private void processStudentResult(StudentEntity result) {
		// A null result leaves the views and the cached copy unchanged.
		if (result != null) {
			student = result;
			// Caches the record as JSON under "x_student". The sex icon below is read back from
			// this stored copy, not from result.
			ShareUtils.save(activity, "x_student", JSON.toJSONString(result));
			txt_my_name.setText(student.getDisName());
			if (ValidateUtils.isEmpty(student.getAvatar())) {
				avatarView.setImageResource(R.drawable.avatar_default);
			} else {
				avatarView.setImageBitmap(ImageUtils.getImageAsyn(
						Api.avatar() + student.getAvatar(), true));
			}

			StudentEntity student = (StudentEntity) ShareUtils.getObject(
					getActivity(), "x_student", StudentEntity.class);
			student_sex.setImageResource(app
					.getUserSexImg(student.getSex()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 个人资料
		case R.id.container_my_baseInfo:
			Intent iIntent = new Intent(activity, MeBaseInfoActivity.class);
			startActivityForResult(iIntent, REQUEST_CODE_MEBASEINFO);
			break;
		// 修改密码
		case R.id.comtainer_my_modify_password:
			Intent mIntent = new Intent(activity, ModifyPasswordActivity.class);
			startActivity(mIntent);
			break;

		 // 评论
        case R.id.comtainer_my_comment:
            Intent i = new Intent(activity, CommentActivity.class);
            getActivity().startActivityForResult(i, REQUEST_CODE_COMMENT);
            break;

		// 检查更新
		case R.id.view_mine_checkUpdateContanier:
			versionUpdate = new VersionUpdateService(activity);
			versionUpdate.check(false);
			break;

		case R.id.rl_sug:
			app.openFragment(activity, SugFragment.class.getName());
			break;
		// about us
		case R.id.me_aboutus_layout:
			Intent intent = new Intent(activity, AboutUsActivity.class);
			startActivity(intent);
			break;

		// 退出登录
		case R.id.login_out:
			// The host activity is finished before logout starts. MainActivity is started again
			// only from onSuccess.
			activity.finish();
			// 退出之前 ，清空环信系统信息
			SelririxApplication.getInstance().logout(new EMCallBack() {
				@Override
				public void onSuccess() {
					Intent mainIntent = new Intent(
							SelririxApplication.applicationContext,
							MainActivity.class);
					activity.startActivity(mainIntent);
				}

				@Override
				public void onProgress(int progress, String status) {

				}

				@Override
				public void onError(int code, String message) {

				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.e("the requestCode is" + requestCode + "andd the result code is "
				+ resultCode);
		// Reloads the unread count on return from the comment screen. The badge text stays empty
		// until the reply sets it again.
		if (requestCode == REQUEST_CODE_COMMENT) {
			loadCommentUnread();
			tvCommentUnread.setText("");
		}
		if (requestCode == 131123) {
			loadInfo();
		}
	}

	@Override
	public void onStart(Token token) {

	}

	@Override
	public void onLoading(Token token, long total, long current,
			boolean isUploading) {

	}

	@Override
	public void onSuccess(Token token, String result) {
		JSONObject rsjson = JSON.parseObject(result);
		if (RequestTag.R_COMMENT_UNREAD_T == token.requestCode) {
			// A reply that carries errorCode leaves the badge as it was.
			if (rsjson.containsKey("errorCode")) {

			} else {
				int unread = rsjson.getIntValue("unread");
				// Zero hides the badge, though its text is still set to "0".
				if (unread != 0) {
					tvCommentUnread.setVisibility(View.VISIBLE);
				} else {
					tvCommentUnread.setVisibility(View.GONE);
				}
				tvCommentUnread.setText(unread + "");
			}
		}
	}

	@Override
	public void onFailure(Token token, HttpException exp) {

	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(getActivity(), R.string.request_unsafe);
	}
}
