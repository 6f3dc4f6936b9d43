/*
 * Shows the student's unpaid orders (state 0) in the shared order-list fragment. loadOrder pages
 * on from the last loaded id, and refreshOrder restarts from id 0 after dropping the "load more"
 * footer. A receiver registered while attached refreshes the list when "pay_order_result_ok"
 * arrives, so a paid order leaves this list.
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

public class WaitPayFragment extends OrderBaseFragment implements
		OnRequestListener {

	private ReceiveBroadCast mReceiveBroadCast;

	@Override
	public void onAttach(Activity activity) {
		// The receiver lives on the host activity from attach to detach; onDetach unregisters it
		// from that same activity.
		mReceiveBroadCast = new ReceiveBroadCast();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("pay_order_result_ok");
		activity.registerReceiver(mReceiveBroadCast, mFilter);
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		getActivity().unregisterReceiver(mReceiveBroadCast);
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.waitpay_fragment, container, false);
	}

	@Override
	public void loadOrder() {
		// Paging request: lastId from the base class continues after the last loaded order, and
		// request tag 600 marks the reply as a page load.
		JSONObject jo = new JSONObject();
		jo.put("studentId", AppConfig.getLoginUser().getStudentId());
		jo.put("state", 0); //取出未支付
		jo.put("lastId", lastId);
		app.setAuth(jo);
		StringBuffer url = new StringBuffer();
		url.append(Api.ORDER_HOST).append("getStudentOrder.do");
		Token token = new Token(getRequestTag());
		Http.get(token, url.toString(), jo, this);
	}

	@Override
	public int getListViewId() {
		return R.id.order_rlv_order_unpaid;
	}

	@Override
	public int getNullTip() {
		return R.string.order_no_more_unpay;
	}

	@Override
	public int getRequestTag() {
		return 600;
	}

	@Override
	public void refreshOrder() {
		/**
		 * 特别注意：当支付成功，广播接收器刷新时，移除“加载更多”
		 */
		orderIngListView.getRefreshableView().removeFooterView(footerView);
		// lastId 0 reloads from the first unpaid order; tag 608 marks the reply as a refresh
		// rather than a page load.
		JSONObject jo = new JSONObject();
		jo.put("studentId", AppConfig.getLoginUser().getStudentId());
		jo.put("state", 0); //取出未支付
		jo.put("lastId", 0);
		app.setAuth(jo);
		StringBuffer url = new StringBuffer();
		url.append(Api.ORDER_HOST).append("getStudentOrder.do");
		Token token = new Token(getRefreshRequestTag());
		Http.get(token, url.toString(), jo, this);
	}

	@Override
	public int getRefreshRequestTag() {
		return 608;
	}

	/**
	 * 支付成功后的广播接收器，接收到广播，刷新数据
	 */
	class ReceiveBroadCast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any matching broadcast triggers a full refresh; the intent's extras are not read.
			refreshOrder();
		}
	}

}
