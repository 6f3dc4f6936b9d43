/*
 * Shows a teacher's shared items as rows with a dated title and a summary, reusing row views
 * through a ViewHolder kept in the tag.
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.entity.TeacherShareEntity;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
	private List<TeacherShareEntity> list;
	private LayoutInflater mInflater;
	/**
	 * Holds the entry most recently bound by getView and is overwritten on every call.
	 */
	TeacherShareEntity share;

	public ShareAdapter(List<TeacherShareEntity> list, Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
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
			convertView = mInflater.inflate(R.layout.view_share, null);
			holder.shareTitle = (TextView) convertView
					.findViewById(R.id.share_title);
			holder.shareSummary = (TextView) convertView
					.findViewById(R.id.share_summary);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list.size() > 0) {
			share = list.get(position);
			try {
				// The title is the begin time's text before its first space, then two spaces, then
				// the title. A null begin time is caught and printed, and the recycled row keeps
				// its old text.
				holder.shareTitle.setText(share.getBeginTime().split(" ")[0]
						+ "  " + share.getTitle());
				holder.shareSummary.setText(share.getSummary());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView shareTitle;
		TextView shareSummary;
	}
}
