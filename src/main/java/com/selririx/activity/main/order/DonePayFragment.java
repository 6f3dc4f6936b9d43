/*
 * Lists the logged-in student's orders in state 2 on top of OrderBaseFragment, which owns the
 * list, the adapter and all reply handling. The paging and refresh requests differ only in the
 * lastId sent and the request tag used. Two broadcast receivers live from attach to detach: one
 * stamps a comment time on a single order in place, the other reloads the list from the first
 * page.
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
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.entity.OrderEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;

import java.util.Date;

public class DonePayFragment extends OrderBaseFragment {

	private ConfirmReceiveBroadCast receiveBroadCast; 	//确认订单接收
	private ReceiveBroadCast mReceiveBroadCast;			//评价订单接收
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.donepay_fragment, container, false);
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The receivers are registered on the host activity, and onDetach unregisters these same
		// instances, so every attach must be paired with one detach.
		mReceiveBroadCast = new ReceiveBroadCast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("comment_result_ok");
		activity.registerReceiver(mReceiveBroadCast, filter);
		
		receiveBroadCast = new ConfirmReceiveBroadCast();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("confirm_order_result_ok");
		activity.registerReceiver(receiveBroadCast, mFilter);
		
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		getActivity().unregisterReceiver(mReceiveBroadCast);
		getActivity().unregisterReceiver(receiveBroadCast);
		super.onDetach();
	}
	
	/**
	 * Finds the first order with a matching id and puts it back at the same index with its first
	 * comment time set to now, so the row can show as commented without asking the server; if no
	 * id matches, the list is left as it was but the adapter is still refreshed.
	 */
	private void processCommentResult(int orderId) {
		for (int i = 0; i < dataList.size(); i++) {
			if (orderId == dataList.get(i).getId()) {
				OrderEntity order = dataList.get(i);
				dataList.remove(i);
				order.setCommentTime1(DateUtils.dateToString(new Date()));
				dataList.add(i, order);
				break;
			}
		}
		orderAdapter.setData(dataList);
		orderAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void loadOrder() {
		JSONObject json = new JSONObject();
		// lastId is the paging cursor that the base class stored from the previous reply, so this
		// request continues after the rows already loaded.
		json.put("studentId", AppConfig.getLoginUser().getStudentId());
		json.put("state", 2);
		json.put("lastId", lastId);
		app.setAuth(json);

		String url = Api.ORDER_HOST + "getStudentOrder.do";
		// The request tag makes OrderBaseFragment.onSuccess send the reply to its append handler
		// and not to its replace handler.
		Http.get(new Token(getRequestTag()), url, json, this);
	}

	@Override
	public void refreshOrder() {
		orderIngListView.getRefreshableView().removeFooterView(
				footerView);			// 刷新之前删除尾部视图
		JSONObject json = new JSONObject();
		json.put("studentId", AppConfig.getLoginUser().getStudentId());
		json.put("state", 2);
		// lastId 0 asks for the first page, and the reply replaces dataList rather than adding to
		// it.
		json.put("lastId", 0);
		app.setAuth(json);

		String url = Api.ORDER_HOST + "getStudentOrder.do";
		Http.get(new Token(getRefreshRequestTag()), url, json, this);
	}

	@Override
	public int getListViewId() {
		return R.id.order_rlv_order_complete;
	}

	@Override
	public int getNullTip() {
		return R.string.order_no_more_complete;
	}

	@Override
	public int getRequestTag() {
		// These two tags must differ from each other and from the RequestTag codes the base class
		// checks, because onSuccess tests each tag in a separate if and would run more than one
		// handler if two matched.
		return 0x25A;
	}

	@Override
	public int getRefreshRequestTag() {
		return 0x262;
	}

	/**
	 * 广播接收器
	 */
	class ReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 0 is both the default when the extra is missing and the value that is ignored, so a
			// broadcast without an order id changes nothing.
			int orderId = intent.getIntExtra("orderId", 0);
			if (orderId != 0) {
				processCommentResult(orderId);
			}
		}
	}
	
	/**
	 * 订单确认接收器
	 */
	class ConfirmReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The base class sends this action after a confirm succeeds, and the list is then
			// reloaded from the first page.
			orderIngListView.getRefreshableView().removeFooterView(
					footerView);	// 刷新之前删除尾部视图
			refreshOrder();
		}
	}
}
