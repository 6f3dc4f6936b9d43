/*
 * Adapter for a fixed grid of eight string labels, one item_grid view each, with item ids equal to
 * positions.
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selririx.activity.R;

/**
 * 首页科目格子：七个常用科目与“全部科目”
 */
public class GridAdapter extends BaseAdapter {
	/**
	 * Seven subject labels, then home_xueke_all last. The order here is the order on screen.
	 */
	private static final int[] LABELS = { R.string.home_xueke_gaozhongshuxue, R.string.home_xueke_gaozhongwuli,
			R.string.home_xueke_gaozhonghuaxue, R.string.home_xueke_gaozhongyingyu, R.string.home_xueke_chuzhongshuxue,
			R.string.home_xueke_chuzhongwuli, R.string.home_xueke_chuzhonghuaxue, R.string.home_xueke_all };
	private final Context context;

	public GridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return LABELS.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem resolves the text, while getView sets the resource id directly; both show the
		// same string.
		return context.getString(LABELS[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates item_grid only when no recycled view is given. A recycled view just gets new
		// label text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
		}
		((TextView) convertView.findViewById(R.id.grid_label)).setText(LABELS[position]);
		return convertView;
	}
}
