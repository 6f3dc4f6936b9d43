/*
 * Renders a weekly lesson-slot grid. list supplies each cell's label, zhous the dates of the seven
 * days, and keshiArray the booked classes. Cells are numbered row by row in rows of seven, so a
 * cell's column gives its day and its row gives morning, afternoon or night. Each cell is coloured
 * by comparing its day with the system date captured at construction, and by whether a class
 * exists for that day and slot.
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.application.SelririxApplication;
import com.selririx.entity.TeacherKeshiEntity;
import com.selririx.stools.util.DateUtils;

import java.util.Date;
import java.util.List;

public class KeshiAdapter extends BaseAdapter {
	private List<String> list;
	private List<TeacherKeshiEntity> keshiArray;
	private List<Date> zhous;
	private LayoutInflater mInflater;
	TeacherKeshiEntity keshi;
	private SelririxApplication app = SelririxApplication.getInstance();
	private Date currentDate;

	/**
	 * Leaves keshiArray, zhous and currentDate null, so getView cannot bind cells of a non-empty
	 * list built this way.
	 */
	public KeshiAdapter(List<String> list, Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public KeshiAdapter(List<String> list, Context context,
			List<TeacherKeshiEntity> keshiArray, List<Date> zhous) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.keshiArray = keshiArray;
		this.zhous = zhous;
		// The reference date is fixed when the adapter is built, and cells are judged against it
		// rather than against the time of drawing.
		this.currentDate = app.systemDate;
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
			convertView = mInflater.inflate(R.layout.view_keshi, null);
			holder.keshiDuration = (TextView) convertView
					.findViewById(R.id.keshi_duration);
			holder.keshiItemContainer = (LinearLayout) convertView
					.findViewById(R.id.keshi_item_container);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list.size() > 0) {
			// position % 7 selects the column's day. Example: position 9 uses zhous.get(2), and
			// because 9 is between 7 and 13 it falls in the "pm" row.
			Date sDate = zhous.get(position % 7);
			String date = DateUtils.dateToString(sDate, "yyyy-MM-dd");

			String durationFlag;
			// Rows 0–6 map to "am", 7–13 to "pm", and 14 and above to "n". These strings must
			// match getClassDuration exactly.
			if (position >= 14) {
				durationFlag = "n";
			} else if (position >= 7) {
				durationFlag = "pm";
			} else {
				durationFlag = "am";
			}
			String dataStr = list.get(position);

			try {
				holder.keshiDuration.setText(dataStr);
				boolean haveDate = false;
				for (int i = 0; i < keshiArray.size(); i++) {
					keshi = keshiArray.get(i);
					// Only the part of the class date before its first space is compared with the
					// yyyy-MM-dd form of the cell's day. The loop stops at the first class that
					// matches both day and slot.
					String keshiDate = keshi.getClassDate().split(" ")[0];
					if (date.equals(keshiDate)
							&& durationFlag.equals(keshi.getClassDuration())) {
						haveDate = true;
						break;
					}
				}
				// Days before currentDate get only grey text. Later days get a green background
				// with white text when booked, or a white background with dark text when free.
				if (sDate.compareTo(currentDate) < 0) {
					holder.keshiDuration.setTextColor(convertView
							.getResources().getColor(R.color.middle_grey));
				} else {
					if (haveDate) {
						holder.keshiItemContainer
								.setBackgroundResource(R.color.green);
						holder.keshiDuration.setTextColor(convertView
								.getResources().getColor(R.color.white));
					} else {
						holder.keshiItemContainer
								.setBackgroundResource(R.color.white);
						holder.keshiDuration.setTextColor(convertView
								.getResources().getColor(R.color.high_black));
					}
				}

			} catch (Exception e) {
				// A class with a null date ends the scan here, and the cell keeps the colours the
				// recycled view already had.
				e.printStackTrace();
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView keshiDuration;
		LinearLayout keshiItemContainer;
	}
}
