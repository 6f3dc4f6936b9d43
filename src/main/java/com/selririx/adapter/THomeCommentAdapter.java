/*
 * Binds comments to rows showing an avatar, the comment text and its creation time formatted as
 * "yyyy-MM-dd HH:mm". Rows are recycled through a ViewHolder stored in the view tag. An empty
 * avatar path shows the default drawable; otherwise the universal image loader fetches the path
 * prefixed with Api.IMG_ORDER_HOST.
 */
package com.selririx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selririx.activity.R;
import com.selririx.android.lib.shapeimageview.CircleShapeImageView;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.entity.CommentEntity;
import com.selririx.http.Api;

import java.util.List;

public class THomeCommentAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<CommentEntity> list;
	/**
	 * Overwritten on every bind with the comment of the row being drawn, so it holds only the most
	 * recently bound row.
	 */
	CommentEntity comment;

	public THomeCommentAdapter(List<CommentEntity> list,Context context) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int p) {
		return list.get(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public View getView(int p, View v, ViewGroup vg) {
		ViewHolder holder;
		if(v==null){
    		holder=new ViewHolder();
    		v=mInflater.inflate(R.layout.item_comment, null);
    		holder.iv_avatar=(CircleShapeImageView)v.findViewById(R.id.home_comment_item_avatar);
    		holder.comment_content=(TextView) v.findViewById(R.id.home_comment_content);
    		holder.comment_time=(TextView)v.findViewById(R.id.home_comment_time);
    		v.setTag(holder);
    	}else{
    		holder=(ViewHolder)v.getTag();
    	}
		
		// Binding is skipped for an empty list. Otherwise every field is rewritten so a recycled
		// view drops the prior comment.
		if(list.size()>0){
    		try {
    			comment = list.get(p);
    			if(TextUtils.isEmpty(comment.getAvatar())){
        			holder.iv_avatar.setImageResource(R.drawable.avatar_default);
        		}else{
        			ImageLoader.getInstance().displayImage(Api.IMG_ORDER_HOST + comment.getAvatar(), holder.iv_avatar);
        		}
    			holder.comment_content.setText(comment.getContent());
    			holder.comment_time.setText(DateUtils.formatDateStr(comment.getCreateTime(),"yyyy-MM-dd HH:mm"));
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	
  		}
		
		return v;
	}
	
	private static class ViewHolder{
		private CircleShapeImageView iv_avatar;
		private TextView comment_content;
		private TextView comment_time;
	}

}
