/*
 * Binds a list of album entries to photo cells, inflating each cell once and reusing it through a
 * ViewHolder kept in the view's tag. Each cell's image is the bitmap that ImageUtils.getImageAsyn
 * returns for Api.photo() joined with the entry's thumbnail path.
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selririx.activity.R;
import com.selririx.entity.TeacherAlbumEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.ImageUtils;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
	private List<TeacherAlbumEntity> list;
	private LayoutInflater mInflater;
	/**
	 * Holds the entry most recently bound by getView and is overwritten on every call.
	 */
	TeacherAlbumEntity album;

	public AlbumAdapter(List<TeacherAlbumEntity> list, Context context) {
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

		// A new view is inflated and caches its ImageView in the tag, while a recycled view reuses
		// the cached one. For that reason the image is set again on every call.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_album, null);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.grid_teacherPhoto);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {
			album = list.get(position);
			holder.photo.setImageBitmap(ImageUtils
					.getImageAsyn(Api.photo() + album.getPhotoThumb(), true));
		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView photo;
	}
}
