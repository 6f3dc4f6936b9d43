package com.selririx.activity.main.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.android.lib.common.ExButton;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.android.lib.utils.Validate;
import com.selririx.application.RequestTag;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.ViewUtils;

/**
 * Sends the text entered as a suggestion, tagged with the login user's teacherId. MeFragment opens
 * it through app.openFragment.
 */
public class SugFragment extends BaseFragment implements
		View.OnClickListener, OnRequestListener {
	private ExButton save;
	private EditText txt_sug;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sug, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
		}
	}

	private void initView() {
		save = (ExButton) f(R.id.btn_save_sug);
		save.setOnClickListener(this);
		txt_sug = fE(R.id.txt_sug);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save_sug:
			saveSug();
			break;
		default:
			break;
		}
	}

	public void saveSug() {
		// Disabled to block repeat submits. Every path that does not finish the activity enables
		// it again: empty input, a non-zero errorCode, failure and auth error.
		save.setClickable(false);
		String content = txt_sug.getText().toString();
		if (Validate.isEmpty(content)) {
			ToastUtils.makeTextShort(activity, "请输入您的建议与创意");
			ViewUtils.editTextFocus(txt_sug);
			save.setClickable(true);
		} else {
			UserEntity user = app.getLoginUser();
			JSONObject params = new JSONObject();
			params.put("teacherId", user.getTeacherId());
			params.put("content", content);
			app.setAuth(params);
			// The loading indicator opens in onStart and is closed in onSuccess, onFailure or
			// onAuthError.
			Http.post(new Token(RequestTag.R_SUG_T), Api.SUG, params, this);
		}
	}

	@Override
	public void onStart(Token token) {
		app.loading(activity);
	}

	@Override
	public void onLoading(Token token, long total, long current,
			boolean isUploading) {
	}

	@Override
	public void onSuccess(Token token, String result) {
		JSONObject rsjson = JSON.parseObject(result);
		if (RequestTag.R_SUG_T == token.requestCode) {
			app.closeLoading();
			// A missing errorCode reads as 0 and counts as success. The button stays disabled
			// while the activity finishes.
			if (rsjson.getIntValue("errorCode") == 0) {
				ToastUtils.makeTextShort(activity, "服务器收到了您的意见！");
				activity.finish();
			} else {
				ToastUtils.makeTextShort(activity, R.string.request_error);
				save.setClickable(true);
			}
		}
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
		app.closeLoading();
		save.setClickable(true);
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(activity, R.string.request_unsafe);
		app.closeLoading();
		save.setClickable(true);
	}
}
