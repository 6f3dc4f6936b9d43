/*
 * Renders chat contacts. Each row shows the name, the last message passed through SmileUtils, its
 * time, an avatar and an unread badge, plus text views for master, friend, avatar path and mobile.
 * Rows are recycled through a ViewHolder in the view tag, and every view is rewritten on each
 * bind. Two cases change a row. A name starting with "acc_" is replaced by
 * StringUtils.secretDisplay of its second underscore-separated part. A contact with id -1 is drawn
 * as the system-message entry, with the launcher icon and a fixed name.
 */
package com.selririx.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.android.lib.utils.StringUtils;
import com.selririx.android.lib.utils.XUtilsImageLoader;
import com.selririx.entity.UserContactEntity;
import com.selririx.http.Api;
import com.selririx.hx.SmileUtils;

import java.util.List;

public class UserContactAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserContactEntity> list;
	private Context context;
	private XUtilsImageLoader bitmapUtils;

	public UserContactAdapter(Context context, List<UserContactEntity> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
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

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_contact, null);
			holder.concatMaster = (TextView) convertView.findViewById(R.id.concat_master);
			holder.concatFriend = (TextView) convertView.findViewById(R.id.concat_friend);
			holder.concatName = (TextView) convertView.findViewById(R.id.concat_name);
			holder.concatTime = (TextView) convertView.findViewById(R.id.concat_time);
			holder.concatMsg = (TextView) convertView.findViewById(R.id.concat_msg);
			holder.concatAvatar = (ImageView) convertView.findViewById(R.id.concat_avatar);
			holder.concatAvatar1 = (TextView) convertView.findViewById(R.id.concat_avatar1);
			holder.concatMobile = (TextView) convertView.findViewById(R.id.concat_mobile);
			holder.concat_unread = (TextView) convertView.findViewById(R.id.concat_unread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list.size() > 0) {
			UserContactEntity concat = list.get(position);
			holder.concatMaster.setText(String.valueOf(concat.getMaster()));
			holder.concatFriend.setText(String.valueOf(concat.getFriend()));

			String name = concat.getName();
			// "acc_12345" splits into "acc" and "12345", and index 1 goes to secretDisplay.
			// "acc_a_b" would pass only "a".
			if (name.startsWith("acc_"))
				name = StringUtils.secretDisplay((name.split("_"))[1]);
			holder.concatName.setText(name);

			// A null time clears the view, so a recycled row does not show another contact's time.
			if (concat.getCreateTime() == null)
				holder.concatTime.setText("");
			else
				holder.concatTime.setText(DateUtils.getMsgDate(concat.getCreateTime()));

			// The message goes through SmileUtils and is set as SPANNABLE text, so any spans in
			// the returned text stay on the view.
			Spannable span = SmileUtils.getSmiledText(context, concat.getMessage());
			// 设置内容
			holder.concatMsg.setText(span, TextView.BufferType.SPANNABLE);
			// The raw avatar path is also written to a text view, separate from the image set
			// below.
			holder.concatAvatar1.setText(concat.getAvatar());
			holder.concatMobile.setText(concat.getMobile());
			// The name was already set above, so for id -1 the system_message string replaces
			// whatever name the contact had.
			if (concat.getId() == -1) {
				holder.concatAvatar.setImageResource(R.drawable.ic_launcher);
				holder.concatName.setText(R.string.system_message);
			} else if (!TextUtils.isEmpty(concat.getAvatar())) {
				bitmapUtils.display(holder.concatAvatar,
						Api.avatar() + concat.getAvatar());
			} else {
				holder.concatAvatar.setImageResource(R.drawable.avatar_default);
			}
			// An unread count of 5 shows "5" and 150 shows "99+". A count of 0 clears the badge
			// and hides it.
			int unread = concat.getUnreadCount();
			if (unread != 0) {
				holder.concat_unread.setText(new StringBuilder()
						.append(unread > 99 ? "99+" : unread).toString());
				holder.concat_unread.setVisibility(View.VISIBLE);
			} else {
				holder.concat_unread.setText("");
				// INVISIBLE keeps the badge's space in the layout, so a row's layout does not
				// shift with its unread state.
				holder.concat_unread.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		private TextView concatMaster;
		private TextView concatFriend;
		private TextView concatName;
		private TextView concatTime;
		private TextView concatMsg;
		private ImageView concatAvatar;
		private TextView concatAvatar1;
		private TextView concatMobile;
		private TextView concat_unread;
	}

}
