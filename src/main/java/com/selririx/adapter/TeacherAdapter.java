/*
 * Lists recommended teachers, one row per TeacherRecommendEntity showing id, name, student count,
 * teaching age, subject, status, hourly price and avatar. Rows are recycled through a ViewHolder
 * kept in the view tag. Every field is written on every bind, with empty text or the default
 * avatar where a value is missing, so nothing carries over from a previous row. The avatar bitmap
 * comes from ImageUtils.getImageAsyn, with the path prefixed by Api.avatar().
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.entity.TeacherRecommendEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.ImageUtils;
import com.selririx.stools.util.ValidateUtils;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<TeacherRecommendEntity> list;
	
	public TeacherAdapter(Context context, List<TeacherRecommendEntity> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list=list;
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
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.item_teacher, null);
			holder.teacherName=(TextView) convertView.findViewById(R.id.teacherName);
			holder.teacherId=(TextView) convertView.findViewById(R.id.teacherId);
			holder.teachingAge=(TextView) convertView.findViewById(R.id.teachingAge);
			holder.teacherSubjectName=(TextView) convertView.findViewById(R.id.teacherSubjectName);
			holder.teacherAvatar=(ImageView) convertView.findViewById(R.id.teacherAvatar);
			holder.teacherMoney=(TextView) convertView.findViewById(R.id.teacherMoney);
			holder.studentCount=(TextView) convertView.findViewById(R.id.s_count);
			holder.teacherCompany=(TextView) convertView.findViewById(R.id.t_szjg);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		if(list.size()>0){
			TeacherRecommendEntity teacher=list.get(position);
			// Numeric values are concatenated with an empty string so setText gets text. A bare
			// int would be read as a string resource id.
			holder.teacherId.setText(teacher.getTeacherId()+"");
			holder.teacherName.setText(teacher.getName());
			// A count of 12 shows "12人".
			holder.studentCount.setText(teacher.getStudentCount()+"人");
			holder.teachingAge.setText(teacher.getTeachingAge()+"");
			holder.teacherSubjectName.setText(teacher.getSubjectName());
			// The status value goes into the teacherCompany view. A null status clears the view
			// instead of leaving the previous row's text.
			if(teacher.getStatus() != null){
				holder.teacherCompany.setText(teacher.getStatus());
			}else{
				holder.teacherCompany.setText("");
			}
			// A money value of "80" shows "¥ 80 元/小时". An empty value clears the view.
			if(!ValidateUtils.isEmpty(teacher.getMoney())){
				holder.teacherMoney.setText("¥ "+teacher.getMoney()+" 元/小时");
			}else{
				holder.teacherMoney.setText("");
			}
			// Both branches set the image, so a recycled row never keeps the previous teacher's
			// avatar.
			if(!ValidateUtils.isEmpty(teacher.getAvatar()))
				holder.teacherAvatar.setImageBitmap(ImageUtils.getImageAsyn(
						Api.avatar() + teacher.getAvatar(), true));
			else
				holder.teacherAvatar.setImageResource(R.drawable.avatar_default);
		}
		return convertView;
	}
	
	private static class ViewHolder{
		TextView teacherId;
		TextView teacherName;
		TextView teachingAge;
		TextView teacherSubjectName;
		TextView teacherMoney;
		TextView studentCount;
		TextView teacherCompany;
		ImageView teacherAvatar;
	}
	
}
