/*
 * Binds a list of TeacherSubjectEntity items to list rows, each row holding one SubjectItemView
 * that draws the subject together with the teacher name and id stored in the adapter. getView
 * reuses a recycled row's holder through the view tag, then passes the item, name and id to
 * setData, which forwards them to the item view. The constructor used decides what the adapter
 * holds: one keeps a long-click listener, the other the teacher name and id.
 */
package com.selririx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selririx.activity.R;
import com.selririx.activity.teacher.SubjectItemView;
import com.selririx.entity.TeacherSubjectEntity;

import java.util.List;

public class SubjectAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater mInflater;
	private Context context; // 上下文
	private List<TeacherSubjectEntity> list;
	TeacherSubjectEntity subject;
	private View.OnLongClickListener listener;
	private String teacherName;
	private String teacherId;

	/**
	 * Leaves teacherName and teacherId null, so every row's SubjectItemView receives null for
	 * both.
	 */
	public SubjectAdapter(List<TeacherSubjectEntity> list, Context context,
			View.OnLongClickListener listener) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.listener = listener;
		this.context = context;
	}

	/**
	 * Leaves the long-click listener null.
	 */
	public SubjectAdapter(List<TeacherSubjectEntity> list, Context context,
			String teacherName, String teacherId) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.teacherName = teacherName;
		this.teacherId = teacherId;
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

	/**
	 * setTag和getTag标签的使用
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		TeacherSubjectEntity item = (TeacherSubjectEntity) getItem(position);

		// Only a freshly inflated row gets a new holder. A recycled row must carry the holder set
		// here as its tag, or the cast in the else branch fails.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.subject_list_item, null);
			hodler.subjectItemView = (SubjectItemView) convertView
					.findViewById(R.id.subject_item);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}

		// Runs for new and recycled rows alike, so the item view is rebound each time and never
		// keeps a previous row's subject.
		setData(hodler, item, teacherName, teacherId);
		return convertView;
	}

	private void setData(ViewHodler hodler, TeacherSubjectEntity item,
			String teacherName, String teacherId) {
		hodler.subjectItemView.setData(item, teacherName, teacherId);
	}

	private static class ViewHodler {
		private SubjectItemView subjectItemView;
	}

	@Override
	public void onClick(View v) {

	}

}
