/*
 * Shows one row per key of a map from a group name to its ScheduleSubjectEntity list. Each row
 * prints the key and fills a FlowLayout with one tappable text view per subject name. The key
 * order is fixed once in the constructor by copying the key set into an array, and getCount,
 * getItem and getView all index that array. Taps on any subject view go to the single
 * OnSubjectItemClickListener passed in. Any exception during binding is printed and shown as a
 * short toast, and the row is still returned.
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
import com.selririx.android.lib.flowlayout.FlowLayout;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.entity.ScheduleSubjectEntity;

import java.util.List;
import java.util.Map;

public class SysSubjectAdapter extends BaseAdapter {

	// 科目
	private LayoutInflater inflater;

	private Context context;
	private OnSubjectItemClickListener listener;

	private LayoutInflater mInflater;

	/**
	 * A snapshot of the map's keys taken at construction. Keys added to or removed from the map
	 * later do not change the row count.
	 */
	private Object[] keys;
	private Map<String, List<ScheduleSubjectEntity>> sMap;

	public SysSubjectAdapter(Map<String, List<ScheduleSubjectEntity>> map, Context context,
			OnSubjectItemClickListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.mInflater = LayoutInflater.from(context);
		this.sMap = map;
		// A null map gives an empty key array, so getCount returns 0 and no row is ever bound.
		// sMap stays null in that case.
		if (map != null) {
			this.keys = map.keySet().toArray();
		}else{
			this.keys=new Object[0];
		}
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return keys.length;
	}

	@Override
	public Object getItem(int position) {
		return sMap.get(keys[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.system_sub_item, null);
				holder.container = (FlowLayout) convertView.findViewById(R.id.subject_container);
				holder.name = (TextView) convertView.findViewById(R.id.subject_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Clears the subject views left from whatever row this view showed before, so a
			// recycled row never mixes two groups.
			holder.container.removeAllViews();

			if (keys.length > 0) {
				// The key is turned into a string by concatenation and looked up again as a
				// string. This matches because the map's declared key type is String.
				String key = keys[position] + "";
				holder.name.setText(key);
				List<ScheduleSubjectEntity> list = sMap.get(key);

				// Just after removeAllViews the child count is zero. For a list of three subjects
				// the test is 0 != 3, so all three are added. An empty list adds nothing.
				if (holder.container.getChildCount() != list.size()) {
					for (ScheduleSubjectEntity s : list)
						holder.container.addView(subjectView(s.getName()));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(context, R.string.page_init_error);
		}

		return convertView;
	}

	/**
	 * Inflates a fresh view_subject_text layout for each subject. The listener receives the tapped
	 * TextView itself, so the handler gets the subject only through that view.
	 */
	private LinearLayout subjectView(String name) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_subject_text, null);
		TextView itemSub = (TextView) layout.findViewById(R.id.name);
		itemSub.setText(name);
		itemSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.click(view);
			}
		});
		return layout;
	}

	/**
	 * ViewHolder
	 */
	private static class ViewHolder {

		private FlowLayout container;
		private TextView name;

	}

	/**
	 * Callback fired when one subject text view is tapped.
	 */
	public interface OnSubjectItemClickListener {

		public void click(View view);
	}

}
