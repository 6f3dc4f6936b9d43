/*
 * Feeds order entries to a list and hands each row's binding to an OrderItemView, which is built
 * with the row view and kept in its tag. User actions on a row reach the OrderEvent passed in by
 * the caller. After a comment is submitted, the caller can set haveCommented and pass a
 * commentPosition through setData. That row's comment button is then hidden on the next redraw.
 */
package com.selririx.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.selririx.activity.R;
import com.selririx.activity.main.order.OrderItemView;
import com.selririx.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表Adapter
 * 
 */
public class OrderListAdapter extends BaseAdapter {

	private Context context;
	private List<OrderEntity> orderList;
	private OrderEvent orderEvent;

	private int commentPosition = 0;
	private boolean haveCommented = false;

	/**
	 * Starts with an empty list and no OrderEvent. The handler argument is not kept, and rows
	 * built this way get a null listener.
	 */
	public OrderListAdapter(Context context, Handler refreshListHandler) {
		this.context = context;
		orderList = new ArrayList<OrderEntity>();
	}

	public OrderListAdapter(Context context, List<OrderEntity> orderList,
			OrderEvent orderEvent) {
		this.context = context;
		this.orderList = orderList;
		this.orderEvent = orderEvent;
	}

	public boolean isHaveCommented() {
		return haveCommented;
	}

	public void setHaveCommented(boolean haveCommented) {
		this.haveCommented = haveCommented;
	}


	public void upData() {
	}

	/**
	 * Replaces the backing list with the caller's own list rather than a copy, then redraws.
	 */
	public void setData(List<OrderEntity> orderList) {
		this.orderList = orderList;
		notifyDataSetChanged();
	}

	/**
	 * Also records which row's comment button to hide while haveCommented is true.
	 */
	public void setData(List<OrderEntity> orderList, int commentPosition) {
		this.orderList = orderList;
		this.commentPosition = commentPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderEntity entity = (OrderEntity) getItem(position);

		OrderItemView itemView = null;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_list, null);
			itemView = new OrderItemView(context, convertView, orderEvent);
			convertView.setTag(itemView);
		} else {
			itemView = (OrderItemView) convertView.getTag();
		}
		
		itemView.setData(entity);

		// Only the row at commentPosition is affected, and its button is looked up inside that
		// row's own view.
		if (haveCommented) {
			if (position == commentPosition) {
				Button bt = (Button) convertView.findViewById(R.id.order_item_btn_comment);
				bt.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Callbacks handed to every OrderItemView through its constructor. Ids are ints throughout,
	 * except in onPayOrder, where teacherId is a String.
	 */
	public interface OrderEvent {

		void onClickAvatar(int teacherId);

		/** 取消订单 */
		void onCancelOrder(int orderId);
		
		/** 删除订单 */
		void onDeleteOrder(int orderId);

		/** 确认上课 */
		void onConfirmOrder(int orderId, int studentIsAttend);

		/** 评价订单 */
		void onCommentOrder(int orderId, int teacherId, String studentName,
				String content, String imgUrls);

		/** 课后确认付款 */
		void onPayOrder(int type, int payType, int paySum, int orderId,
				String teacherId, String teacherName, String classDate,
				String zhou);
	}
}
