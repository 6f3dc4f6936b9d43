/*
 * Shows the logged-in student's comments in a pull-to-refresh list, fetched page by page. On
 * create it posts an unread-count update and starts the EmptyView, which holds LoadCommentData as
 * its loader. Each page request sends the stored lastId, and the reply replaces it, so pages
 * follow a server cursor. Replies to both requests arrive in onSuccess and are routed by token
 * requestCode. Pulling up at the list end fetches the next page until the server reports no more.
 */
package com.selririx.activity.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.activity.teacher.TeacherHomeActivity;
import com.selririx.adapter.CommentAdapter;
import com.selririx.android.lib.common.EmptyView;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.pulltorefresh.PullToRefreshBase;
import com.selririx.android.lib.pulltorefresh.PullToRefreshListView;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.application.RequestTag;
import com.selririx.application.SelririxApplication;
import com.selririx.entity.CommentEntity;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements OnRequestListener {
	/**
	 * Set in onCreate before initView, since every request method passes its params through it.
	 */
	public SelririxApplication app;
	private Handler handler;
	private UserEntity user;
	private PullToRefreshListView commentListView;
	private CommentAdapter commentAdapter;
	private EmptyView emptyView;
	List<CommentEntity> dataList;
	/**
	 * Page cursor: 0 for the first request, then overwritten with the lastId from each successful
	 * reply.
	 */
	private int lastId = 0;
	private int teacherId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_comment);
		app = SelririxApplication.getInstance(this);
		// initData reads user.getStudentId(), so without a logged-in user the resulting exception
		// is caught here and the init-error toast is shown.
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	private void initView() {
		commentListView = (PullToRefreshListView) f(R.id.comment_rlv_comment);
		commentListView.setOnRefreshListener(new RefreshListener());
		user = AppConfig.getLoginUser();
		dataList = new ArrayList<>();
		handler = new Handler();
		emptyView = new EmptyView(this, new LoadCommentData());
		emptyView.setTip(R.string.comemnt_view_tv_no_more);
		commentListView.setEmptyView(emptyView);
	}

	private void initData() {
		updateCommentUnread();   // 更新未读消息
		emptyView.start();
	}

	private void updateCommentUnread() {
		JSONObject params = new JSONObject();
		params.put("studentId", user.getStudentId());
		app.setAuth(params);
		Http.post(new Token(RequestTag.R_COMMENT_UPDATE_UNREAD_T), Api.STUDENT_COMMENT_UPDATE_UNREAD, params, this);
	}

	private void updateCommentUnread_result(JSONObject rsjson) {
		if (rsjson.containsKey("errorCode")) {

		}
	}

	private void loadComment() {
		JSONObject params = new JSONObject();
		params.put("studentId", user.getStudentId());
		params.put("lastId", lastId);
		app.setAuth(params);
		Http.get(new Token(RequestTag.R_COMMENT_LIST_T), Api.STUDENT_COMMENT, params, this);
	}

	private void loadComment_result(JSONObject rsjson) {
		// Any errorCode key, whatever its value, marks the reply as failed. With no rows yet the
		// EmptyView is stopped; otherwise the pull-up spinner is closed and the rows already shown
		// stay.
		if (rsjson.containsKey("errorCode")) {
			if (dataList.size() == 0) {
				emptyView.stop();
			} else {
				commentListView.onRefreshComplete();
				ToastUtils.makeTextShort(this, R.string.request_error);
			}
		} else {
			lastId = rsjson.getIntValue("lastId");
			dataList.addAll(JSON.parseArray(rsjson.getString("list"), CommentEntity.class));
			if (dataList.size() == 0) {
				emptyView.stop();
			} else {
				// Once rows exist, only pulling from the end is allowed, which is what drives
				// paging.
				commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				// The first page creates and attaches the adapter over dataList. Later pages add
				// to the same list, so a notify is enough.
				if (commentAdapter == null) {
					commentAdapter = new CommentAdapter(this, dataList);
					commentListView.setAdapter(commentAdapter);
				} else {
					commentAdapter.notifyDataSetChanged();
					commentListView.onRefreshComplete();
				}
				// When haveMore is false, pulling is turned off and a no-more footer is added, so
				// no further page request can start.
				if (!rsjson.getBooleanValue("haveMore")) {
					commentListView.setMode(PullToRefreshBase.Mode.DISABLED);
					ListView lv = commentListView.getRefreshableView();
					lv.addFooterView(app.emptyView(R.string.comemnt_lv_no_more));
				}
			}
		}
	}

	/*
	 * 上拉刷新监听器
	 */
	class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Waits 1000 ms on the UI handler before requesting the next page.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadComment();
				}
			}, 1000);
		}
	}

	/*
	 * 加载评论监听器
	 */
	class LoadCommentData implements EmptyView.OnloadData {
		@Override
		public void loadData() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadComment();
				}
			}, 1000);
		}
	}

	@Override
	public void onStart(Token token) {
	}

	@Override
	public void onLoading(Token token, long count, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(Token token, String result) {
		JSONObject rsjson = JSON.parseObject(result);
		switch (token.requestCode) {
			case RequestTag.R_COMMENT_LIST_T:
				loadComment_result(rsjson);
				break;
			case RequestTag.R_COMMENT_UPDATE_UNREAD_T:
				updateCommentUnread_result(rsjson);
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailure(Token token, HttpException exception) {
		// Only the comment-list request drives the EmptyView and the spinner; a failed unread
		// update just shows the toast.
		if (dataList.size() == 0) {
			if (token.requestCode == RequestTag.R_COMMENT_LIST_T) {
				emptyView.stop();
			}
		}
		if (token.requestCode == RequestTag.R_COMMENT_LIST_T) {
			commentListView.onRefreshComplete();
		}
		ToastUtils.makeTextShort(this, R.string.connect_failuer_toast);
	}

	public void openTeacherHome(View view) {
		// The clicked view's tag holds a comment id, and a non-numeric tag throws
		// NumberFormatException. Every comment with that id starts TeacherHomeActivity, passing
		// its teacherId as a string extra.
		int cid = Integer.parseInt(view.getTag() + "");
		for (CommentEntity c : dataList) {
			if (c.getId() == cid) {
				teacherId = c.getTeacherId();
				Intent intent = new Intent();
				intent.setClass(this, TeacherHomeActivity.class);
				intent.putExtra("teacherId", teacherId + "");
				startActivity(intent);
			}
		}
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(this, R.string.request_unsafe);
	}

}
