/*
 * Shows the student's in-progress orders (state 1) in the shared order-list fragment. loadOrder
 * requests the next page from the last loaded id, and refreshOrder removes the "load more" footer
 * and restarts from id 0. Two receivers, registered on attach and unregistered on detach, call
 * refreshOrder when a payment or class confirmation succeeds, so the list reloads after those
 * actions elsewhere.
 */
package com.selririx.activity.main.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.selririx.activity.R;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;

public class UnderWayFragment extends OrderBaseFragment implements
		OnRequestListener {

	/**
	 * Reacts to "pay_order_result_ok".
	 */
	private ReceiveBroadCast mReceiveBroadCast;
	/**
	 * Reacts to "confirm_order_result_ok".
	 */
	private ConfirmReceiveBroadCast receiveBroadCast;
	@Override
	public void onAttach(Activity activity) {

		// Registration on the host activity lasts until onDetach, which unregisters both receivers
		// from the same activity.
		mReceiveBroadCast = new ReceiveBroadCast();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("pay_order_result_ok");
		activity.registerReceiver(mReceiveBroadCast, mFilter);

		receiveBroadCast = new ConfirmReceiveBroadCast();
		IntentFilter confirmFilter = new IntentFilter();
		confirmFilter.addAction("confirm_order_result_ok");
		activity.registerReceiver(receiveBroadCast, confirmFilter);
		super.onAttach(activity);
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		// Each receiver must be unregistered exactly once; getActivity still returns the host
		// while onDetach runs.
		getActivity().unregisterReceiver(mReceiveBroadCast);
		getActivity().unregisterReceiver(receiveBroadCast);
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.underway_fragment, container, false);
	}

	@Override
	public void loadOrder() {
		// Paging request: lastId from the base class tells the server where the previous page
		// ended, and tag 601 marks the reply as a page load.
		JSONObject jo = new JSONObject();
		jo.put("studentId", AppConfig.getLoginUser().getStudentId());
		jo.put("state", 1); //1 进行中订单
		jo.put("lastId", lastId);
		app.setAuth(jo);
		StringBuffer url = new StringBuffer();
		url.append(Api.ORDER_HOST).append("getStudentOrder.do");
		Token token = new Token(getRequestTag());
		Http.get(token, url.toString(), jo, this);
	}

	@Override
	public int getListViewId() {
		return R.id.order_rlv_order_ing;
	}

	@Override
	public int getNullTip() {
		return R.string.order_no_more_ing;
	}

	@Override
	public int getRequestTag() {
		return 601;
	}

	@Override
	public void refreshOrder() {
		// 移除“加载更多”
		orderIngListView.getRefreshableView().removeFooterView(footerView);
		// Refresh sends lastId 0 to fetch from the first order again, under tag 609, so the reply
		// can be told apart from a page load.
		JSONObject jo = new JSONObject();
		jo.put("studentId", AppConfig.getLoginUser().getStudentId());
		jo.put("state", 1); //1 进行中订单
		jo.put("lastId", 0);
		app.setAuth(jo);
		StringBuffer url = new StringBuffer();
		url.append(Api.ORDER_HOST).append("getStudentOrder.do");
		Token token = new Token(getRefreshRequestTag());
		Http.get(token, url.toString(), jo, this);
	}

	@Override
	public int getRefreshRequestTag() {
		return 609;
	}


	/**
	 * 支付成功后的广播接收器，接收到广播，刷新数据
	 */
	class ReceiveBroadCast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshOrder();
		}
	}

	class ConfirmReceiveBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The footer is removed before the refresh so the reloaded list does not keep a "load
			// more" row from the old data.
			orderIngListView.getRefreshableView()
					.removeFooterView(footerView);//移除加载更多
			refreshOrder();
		}
	}

}
