/*
 * Turns system messages into rows, using one card layout for every row. A message of type 3 gets a
 * title and a body: the fixed texts are stored in the static OrderMsg fields, then
 * fillRecommendMsg parses the message body JSON into an OrderMessageEntity and puts the teacher
 * name from it in front of the body. Other types get the same layout inflated with no text set.
 * Recycled views are not used, so each getView call inflates a new view.
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.activity.R;
import com.selririx.android.lib.shapeimageview.CircleShapeImageView;
import com.selririx.android.lib.utils.XUtilsImageLoader;
import com.selririx.entity.OrderMessageEntity;
import com.selririx.entity.SysMessageEntity;

import java.util.List;

public class SysmsgAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<SysMessageEntity> list;
	private XUtilsImageLoader bitmapUtils;

	public SysmsgAdapter(Context context, List<SysMessageEntity> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.bitmapUtils = new XUtilsImageLoader(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SysMessageEntity msg = this.list.get(position);
		return getConvertView(msg);
	}

	private View getConvertView(SysMessageEntity msg) {
		View convertView = null;
		// Only type 3 fills in text. Any other type falls through to the blank card returned
		// below.
		if (msg.getMessageType() == 3) {// teacherMessageType: 3自荐，
			// title内容
			OrderMsg.title = "自荐请求";
			// 自定义的content
			OrderMsg.content = "老师发来了自荐请求，快来查看吧，点击即可查看老师详细信息。";

			convertView = fillRecommendMsg(msg);
		}

		return convertView != null ? convertView : mInflater.inflate(R.layout.item_msg_order, null);
	}

	private static class OrderMsgHolder {
		TextView title;
		TextView content;
		CircleShapeImageView avatar;
	}

	/**
	 * Static, so it is shared by all adapter instances and the last write wins.
	 */
	private static class OrderMsg {
		public static String content;
		public static String title;
	}

	/**
	 * 系统推送消息item
	 * 
	 * @param msg
	 * @return
	 */
	private View fillRecommendMsg(final SysMessageEntity msg) {
		OrderMsgHolder holder = new OrderMsgHolder();
		View convertView = mInflater.inflate(R.layout.item_msg_order, null);

		holder.title = (TextView) convertView.findViewById(R.id.sysmsg_item_title);
		holder.content = (TextView) convertView.findViewById(R.id.sysmsg_item_content);
		holder.avatar = (CircleShapeImageView) convertView
				.findViewById(R.id.sysmsg_item_avatar);

		convertView.setTag(holder);

		// getMessageBody must hold a JSON object string. A parse failure is not caught here and
		// propagates out of getView.
		JSONObject jsonObj = JSON.parseObject(msg.getMessageBody());
		OrderMessageEntity orderMsg = JSON.toJavaObject(jsonObj,
				OrderMessageEntity.class);

		// For a teacher named "Li" the text is "Li" followed by two spaces and then the fixed
		// content.
		String contentStr= orderMsg.getTeacherName() + "  " + OrderMsg.content;
		
		holder.title.setText(OrderMsg.title);
		holder.content.setText(contentStr);

		return convertView;
	}

}
