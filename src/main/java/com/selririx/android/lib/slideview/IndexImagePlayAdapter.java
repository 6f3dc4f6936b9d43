/*
 * Turns a list of TitleImageEntity items into ImageView pages. Each page is center-cropped, uses
 * the item title as its content description, and passes the image address to the Universal Image
 * Loader singleton. setData swaps in a new list and notifies observers.
 */
package com.selririx.android.lib.slideview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图片适配器
 */
public class IndexImagePlayAdapter extends BaseAdapter {
	private final Context context;
	private List<TitleImageEntity> list = new ArrayList<TitleImageEntity>();

	public IndexImagePlayAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<TitleImageEntity> list) {
		// Keeps the caller's list itself, not a copy.
		this.list = list;
		notifyDataSetChanged();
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
		// Reuses the recycled view only when it is an ImageView; otherwise a new one is created.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		TitleImageEntity item = list.get(position);
		image.setContentDescription(item.getTitle());
		// An item without an image address gets no load request.
		if (item.getImage() != null) {
			ImageLoader.getInstance().displayImage(item.getImage(), image);
		}
		return image;
	}
}
