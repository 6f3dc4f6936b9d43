/*
 * Shows student comments on a teacher. Each row has an avatar, the student name, the content,
 * style and effect scores shown both as rating bars and as "N 分" text, and the formatted creation
 * time. Rows are recycled through a ViewHolder in the view tag. Avatars load through
 * XUtilsImageLoader from Api.AVATAR plus the comment's avatar path, or fall back to the default
 * drawable when the path is empty.
 */
package com.selririx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.android.lib.shapeimageview.CircleShapeImageView;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.android.lib.utils.XUtilsImageLoader;
import com.selririx.entity.CommentEntity;
import com.selririx.http.Api;

import java.util.List;

public class TeacherCommentAdapter extends BaseAdapter {

	/**
	 * Used as each rating bar's max, so a score passed to setProgress is measured against 5.
	 */
	private static final int MAX_SCORE = 5;
	
	private LayoutInflater mInflater;
	private List<CommentEntity> list;
	private XUtilsImageLoader bitmapUtils;
	
	public TeacherCommentAdapter(Context context,List<CommentEntity> list) {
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
		ViewHolder h;
		if(v==null){
			h=new ViewHolder();
			v=mInflater.inflate(R.layout.teacher_fragment_comment_item, null);
			h.bct_avatar=(CircleShapeImageView)v.findViewById(R.id.comment_item_bct_id_avatar);
			h.tv_studentName=(TextView)v.findViewById(R.id.comment_item_tv_id_name);
			h.tv_content=(TextView)v.findViewById(R.id.comment_item_tv_id_content);
			h.rb_style=(RatingBar)v.findViewById(R.id.comment_item_rb_id_style);
			// Set only on first inflation, and recycled rows keep this max. Each bind below only
			// changes the progress.
			h.rb_style.setMax(MAX_SCORE);
			h.rb_effect=(RatingBar)v.findViewById(R.id.comment_item_rb_id_effect);
			h.rb_effect.setMax(MAX_SCORE);
			h.tv_style=(TextView)v.findViewById(R.id.comment_item_tv_id_style);
			h.tv_effect=(TextView)v.findViewById(R.id.comment_item_tv_id_effect);
			h.tv_time=(TextView)v.findViewById(R.id.comment_item_tv_id_time);
			v.setTag(h);
		}else{
			h=(ViewHolder) v.getTag();
		}
		if(list.size()>0){
			CommentEntity comment=list.get(position);
			if(TextUtils.isEmpty(comment.getAvatar())){
				h.bct_avatar.setImageResource(R.drawable.avatar_default);
			}else{
				bitmapUtils.display(h.bct_avatar, Api.AVATAR + comment.getAvatar());
			}
			// Both views get the comment id as their tag. The tag is rewritten on every bind, so a
			// recycled row carries the id of the comment it now shows.
			h.bct_avatar.setTag(comment.getId());
			h.tv_studentName.setTag(comment.getId());
			h.tv_studentName.setText(comment.getStudentName());
			h.tv_content.setText(comment.getContent());
			// The raw score is the progress, so a score of 4 gives progress 4 out of a max of 5.
			h.rb_style.setProgress(comment.getStyleScore());
			h.rb_effect.setProgress(comment.getEffectScore());
			// A style score of 4 shows "4 分".
			h.tv_style.setText(comment.getStyleScore()+" 分");
			h.tv_effect.setText(comment.getEffectScore()+" 分");
			h.tv_time.setText(DateUtils.formatDateStr(comment.getCreateTime(),"yyyy-MM-dd HH:mm"));
		}
		return v;
	}
	
	private static class ViewHolder{
		private CircleShapeImageView bct_avatar;
		private TextView tv_studentName;
		private TextView tv_content;
		private RatingBar rb_effect;
		private RatingBar rb_style;
		private TextView tv_effect;
		private TextView tv_style;
		private TextView tv_time;
	}

}
