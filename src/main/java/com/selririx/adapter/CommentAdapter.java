/*
 * Lists comments with an avatar, a name, the comment text and a formatted time, reusing row views
 * through a ViewHolder kept in the tag. Avatars are loaded by one XUtilsImageLoader created per
 * adapter, from Api.AVATAR joined with the comment's avatar path.
 */
package com.selririx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.android.lib.shapeimageview.CircleShapeImageView;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.android.lib.utils.XUtilsImageLoader;
import com.selririx.entity.CommentEntity;
import com.selririx.http.Api;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CommentEntity> list;
	private XUtilsImageLoader bitmapUtils;

	private static final int MAX_SCORE = 5;
	public CommentAdapter(Context context, List<CommentEntity> list) {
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
	public View getView(int position, View v, ViewGroup parent) {
		// 普通视图
		ViewHolder h;

		if (v == null) {
			h = new ViewHolder();
			v = mInflater.inflate(R.layout.fragment_comment_item, null);
			h.bct_avatar = (CircleShapeImageView) v
					.findViewById(R.id.comment_item_bct_id_avatar);
			h.tv_studentName = (TextView) v
					.findViewById(R.id.comment_item_tv_id_name);
			h.tv_content = (TextView) v
					.findViewById(R.id.comment_item_tv_id_content);
			h.tv_time = (TextView) v
					.findViewById(R.id.comment_item_tv_id_time);

			v.setTag(h);
		} else {
			h = (ViewHolder) v.getTag();
		}

		if (list.size() > 0) {
			CommentEntity comment = list.get(position);
			// An empty avatar path sets the default drawable explicitly, so a recycled row never
			// keeps the previous comment's picture.
			if (TextUtils.isEmpty(comment.getAvatar())) {
				h.bct_avatar.setImageResource(R.drawable.avatar_default);
			} else {
				bitmapUtils.display(h.bct_avatar, Api.AVATAR
						+ comment.getAvatar());
			}
			// Both the avatar and the name view carry the comment id as their tag, so code holding
			// either view can read the row's comment id.
			h.bct_avatar.setTag(comment.getId());
			h.tv_studentName.setTag(comment.getId());
			// The name field is filled from the comment's teacher name.
			h.tv_studentName.setText(comment.getTeacherName());
			h.tv_content.setText(comment.getContent());
			// The creation time is shown to the minute in yyyy-MM-dd HH:mm form.
			h.tv_time.setText(DateUtils.formatDateStr(comment.getCreateTime(),
					"yyyy-MM-dd HH:mm"));
		}
		return v;
	}

	private static class ViewHolder {
		CircleShapeImageView bct_avatar;
		TextView tv_studentName;
		TextView tv_content;
		TextView tv_time;
	}

}
