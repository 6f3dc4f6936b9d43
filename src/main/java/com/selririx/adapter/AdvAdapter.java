/*
 * Adapter for an endlessly scrolling banner over three fixed drawables. It reports
 * Integer.MAX_VALUE items and maps each position onto the images by remainder.
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selririx.activity.R;

/**
 * 首页轮播：位置对图片数取余，可无限滑动
 */
public class AdvAdapter extends BaseAdapter {
	private static final int[] IMAGES = { R.drawable.adv_1, R.drawable.adv_2, R.drawable.adv_3 };
	private final Context context;

	public AdvAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: position 7 gives 7 % 3 = 1, which is adv_2.
		return IMAGES[position % IMAGES.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView only when it is already an ImageView; otherwise a new one is made.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(IMAGES[position % IMAGES.length]);
		return image;
	}
}
