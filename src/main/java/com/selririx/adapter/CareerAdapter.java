/*
 * Shows a teacher's career entries as rows with a date range and a summary, reusing row views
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
import com.selririx.entity.TeacherCareerEntity;

import java.util.List;

public class CareerAdapter extends BaseAdapter {
	private List<TeacherCareerEntity> list;
	private LayoutInflater mInflater;
	/**
	 * Holds the entry most recently bound by getView and is overwritten on every call.
	 */
	TeacherCareerEntity career;

	public CareerAdapter(List<TeacherCareerEntity> list, Context context) {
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
			convertView = mInflater.inflate(R.layout.view_career, null);
			holder.careerDate = (TextView) convertView
					.findViewById(R.id.career_date);
			holder.careerSummary = (TextView) convertView
					.findViewById(R.id.career_summary);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list.size() > 0) {
			career = list.get(position);
			try {
				// Keeps only the text before the first space of each time, so a date-time value
				// shows as its date part, and joins the two with "~". If either time is null, the
				// exception is printed and the row keeps whatever text the recycled view already
				// had.
				holder.careerDate.setText(career.getBeginTime().split(" ")[0]
						+ "~" + career.getEndTime().split(" ")[0]);
				holder.careerSummary.setText(career.getSummary());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView careerDate;
		TextView careerSummary;
	}
}
