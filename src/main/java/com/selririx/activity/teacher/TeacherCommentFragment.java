/*
 * Shows a teacher's comments in a pull-to-refresh list that pages through the server with a
 * cursor. After setup, the empty view's load callback and each pull-up post a delayed loadComment.
 * Every response arrives in onSuccess, which routes it by request tag to loadComment_result. That
 * method advances lastId, appends to the shared dataList, and either creates the adapter once or
 * notifies it. When the server reports no more pages, pulling is disabled and a footer is added.
 */
package com.selririx.activity.teacher;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.adapter.TeacherCommentAdapter;
import com.selririx.android.lib.common.EmptyView;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.pulltorefresh.PullToRefreshBase;
import com.selririx.android.lib.pulltorefresh.PullToRefreshListView;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.application.RequestTag;
import com.selririx.entity.CommentEntity;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentFragment extends BaseFragment implements OnRequestListener{
	private UserEntity user;

	private int teacherId;
	private String teacherName;
	/**
	 * Paging cursor sent as "lastId": it is 0 for the first page and is replaced by each
	 * successful response's value, so the next pull-up asks for the following page.
	 */
	private int lastId = 0;
	private PullToRefreshListView commentListView;
	private EmptyView emptyView;

	private TeacherCommentAdapter commentAdapter;

	private Handler handler;
	private TextView title;
	/**
	 * Shared with the adapter. Pages are appended in place so notifyDataSetChanged sees them, and
	 * its size decides whether a failure goes to the empty view or only a toast.
	 */
	List<CommentEntity> dataList;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_comment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any setup exception, e.g. a missing or non-numeric "teacherId" extra making parseInt
		// throw, is caught and toasted instead of crashing; initData is then skipped.
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
		}
	}

	private void initView() {
		teacherId = Integer.parseInt(getActivity().getIntent().getStringExtra("teacherId"));
		teacherName = getActivity().getIntent().getStringExtra("teacherName");
		commentListView = (PullToRefreshListView) f(R.id.comment_rlv_comment);
		commentListView.setOnRefreshListener(new RefreshListener());
		user = app.getLoginUser();
		dataList = new ArrayList<>();
		handler = new Handler();
		title = (TextView) getActivity().findViewById(R.id.comment_title_teacherName);
		title.setText(teacherName);
		// LoadCommentData is the empty view's loader, so emptyView.start in initData triggers the
		// first request.
		emptyView = new EmptyView(activity, new LoadCommentData());
		emptyView.setTip(R.string.comemnt_view_tv_no_more);
		commentListView.setEmptyView(emptyView);
	}

	private void initData() {
		//第一次加载数据
		emptyView.start();
	}
	
	/**
	 * 加载留言信息
	 */
	private void loadComment() {
		JSONObject params = new JSONObject();
		params.put("teacherId", teacherId);
		params.put("lastId", lastId);
		// Auth fields are added to params before the GET, and the Token tag lets onSuccess and
		// onFailure recognise this request.
		app.setAuth(params);
		Http.get(new Token(RequestTag.R_COMMENT_LIST_T), Api.TEACHER_COMMENT, params, this);
	}

	private void loadComment_result(JSONObject rsjson) {
		// A response carrying "errorCode" leaves lastId and existing rows untouched: with nothing
		// loaded the empty view stops, otherwise the pull indicator resets and a toast is shown.
		if(rsjson.containsKey("errorCode")){
			if (dataList.size() == 0) {
				emptyView.stop();
			} else {
				commentListView.onRefreshComplete();
				ToastUtils.makeTextShort(activity, R.string.request_error);
			}
		}else{
			lastId = rsjson.getIntValue("lastId");
			dataList.addAll(JSON.parseArray(rsjson.getString("list"), CommentEntity.class));
			if(dataList.size() == 0){
				emptyView.stop();
			}else{
				// Once rows exist, only pulling from the end is allowed, making the list a
				// load-more list.
				commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				// The first non-empty page creates the adapter over dataList. Later pages only
				// notify it and end the pull, since only pull-ups load after the first page.
				if(commentAdapter == null){
					commentAdapter = new TeacherCommentAdapter(activity, dataList);
					commentListView.setAdapter(commentAdapter);
				}else{
					commentAdapter.notifyDataSetChanged();
					commentListView.onRefreshComplete();
				}
				// A false or absent "haveMore" (getBooleanValue yields false) disables pulling and
				// adds a footer saying there is no more.
				if(!rsjson.getBooleanValue("haveMore")){
					commentListView.setMode(PullToRefreshBase.Mode.DISABLED);
					commentListView.getRefreshableView().addFooterView(app.emptyView(R.string.comemnt_lv_no_more));
				}
			}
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
		switch (token.requestCode) {
		case RequestTag.R_COMMENT_LIST_T:
			loadComment_result(rsjson);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
		// The empty view is stopped only when nothing has loaded yet. The refresh indicator is
		// reset for this request, and the toast appears for any tag.
		if (dataList.size() == 0 && token.requestCode == RequestTag.R_COMMENT_LIST_T) {
			emptyView.stop();
		}
		if (token.requestCode == RequestTag.R_COMMENT_LIST_T) {
			commentListView.onRefreshComplete();
		}
		ToastUtils.makeTextShort(activity, R.string.connect_failuer_toast);
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(getActivity(), R.string.request_unsafe);
	}

	@Override
	public void back(View v) {
		getActivity().finish();
	}

	class LoadCommentData implements EmptyView.OnloadData {
		@Override
		public void loadData() {
			// The request starts after a fixed 1000 ms delay on the fragment's handler.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadComment();
				}
			}, 1000L);
		}
	}

	/**
	 * 刷新加载更多
	 */

	class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// DO NOTHING
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 加载更多
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadComment();
				}
			}, 1000L);
		}
	}

}
