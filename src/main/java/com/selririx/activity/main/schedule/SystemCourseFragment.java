/*
 * Shows the shared system subjects in a list, grouped by group name, and returns the tapped
 * subject's name to the calling activity as its result. When the activity is created, the subject
 * list is loaded and sorted into an insertion-ordered map. That map goes to the adapter together
 * with a click listener. The listener reads the tapped row's name view and finishes the host
 * activity with RESULT_OK.
 */
package com.selririx.activity.main.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.adapter.SysSubjectAdapter;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.entity.ScheduleSubjectEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统公共课
 */
public class SystemCourseFragment extends BaseFragment{
	private List<ScheduleSubjectEntity> dataList;
	private ListView subject_list;
	/**
	 * LinkedHashMap keeps the groups in the order their first subject appears in dataList, so the
	 * list shows groups in source-data order.
	 */
	private Map<String, List<ScheduleSubjectEntity>> sMap = new LinkedHashMap<String, List<ScheduleSubjectEntity>>();
	private SysSubjectAdapter adapter;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_schedule_course_system, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any failure during setup is printed and reported with a short toast, so the screen stays
		// open instead of crashing.
		try{
			initView();
		}catch(Exception e){
			e.printStackTrace();
			ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
		}
	}
	
	private void initView(){
		dataList = app.getSystemSubjects();
		// A null source becomes an empty list, so the grouping loop runs zero times and the
		// adapter gets an empty map.
		if(dataList == null){
			dataList = new ArrayList<ScheduleSubjectEntity>();
		}
		toGroupMap();
		subject_list = fList(R.id.subject_list);
		adapter = new SysSubjectAdapter(sMap, activity, new SubjectItemClick());
		subject_list.setAdapter(adapter);	
	}
	
	/**
	 * 按分组名把课程归入各自的列表
	 */
	private void toGroupMap(){
		// The map is cleared first so a second call does not append duplicates. Example: subjects
		// A(g1), B(g2), C(g1) give g1→[A, C] and g2→[B].
		sMap.clear();
		List<ScheduleSubjectEntity> sList = null;
		for(ScheduleSubjectEntity s : dataList){
			if(!sMap.containsKey(s.getGroupName())){
				sList = new ArrayList<ScheduleSubjectEntity>();
				sMap.put(s.getGroupName(), sList);
			}else{
				sList = sMap.get(s.getGroupName());
			}
			sList.add(s);
		}
	}
	
	/**
	 * 列表项点击事件
	 */
	class SubjectItemClick implements SysSubjectAdapter.OnSubjectItemClickListener{

		@Override
		public void click(View v) {
			// The result is the text shown in the row's name view, not the entity itself, and the
			// caller reads it from the "value" extra.
			TextView t = (TextView)v.findViewById(R.id.name);
			Intent intent = new Intent();
			intent.putExtra("value", t.getText());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		
	}

}
