/*
 * Shows the system's subjects grouped by group name in a list and, on a tap, either returns the
 * chosen name to the caller or opens the teacher list for it. onCreate runs initView before
 * initData, so the list view, the empty footer and the isFinish flag exist before data is bound.
 * toGroupMap fills sMap, which the adapter then reads, and SubjectItemClick reads isFinish to
 * choose the outcome.
 */
package com.selririx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selririx.activity.base.BaseActivity;
import com.selririx.activity.teacher.TeacherListActivity;
import com.selririx.adapter.SysSubjectAdapter;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.entity.ScheduleSubjectEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 学科-选择-全部授课科目
 */
public class AllSubjectActivity extends BaseActivity {

	private List<ScheduleSubjectEntity> dataList;

	private SysSubjectAdapter adapter;

	private ListView subjectView;
	
	protected View footerView;
	
	/**
	 * Defaults to true, so a caller that passes no "isFinish" extra gets the picked subject back
	 * as a result.
	 */
	private boolean isFinish = true;

	/**
	 * Insertion order keeps groups in the order their first subject appears: group names A, B, A
	 * give {A=[1st, 3rd], B=[2nd]}.
	 */
	private Map<String, List<ScheduleSubjectEntity>> sMap = new LinkedHashMap<String, List<ScheduleSubjectEntity>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_subject);

		try {
			initView();
			initData();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
			e.printStackTrace();
		}

	}

	private void initView() {
		subjectView = (ListView) fList(R.id.subject_list);
		footerView = (View) app.emptyView(R.string.no_subject);
		isFinish = getIntent().getBooleanExtra("isFinish", true);
	}

	private void initData() {
		dataList = app.getSystemSubjects();

		if (dataList == null || dataList.size() == 0) {
			// With no subjects the footer shows the no-subject message; it is added before
			// setAdapter, the order older ListView versions require.
			subjectView.addFooterView(footerView);
			subjectView.setAdapter(null);
		} else {
			toGroupMap();
			adapter = new SysSubjectAdapter(sMap, this, new SubjectItemClick());
			subjectView.setAdapter(adapter);
		}
	}
	
	private void toGroupMap(){
		List<ScheduleSubjectEntity> sList = null;
		for (ScheduleSubjectEntity s : dataList) {
			// The first subject of a group creates its list; later ones reuse it, so sList always
			// points at the current group's list when add runs.
			if (!sMap.containsKey(s.getGroupName())){
				sList = new ArrayList<ScheduleSubjectEntity>();
				sMap.put(s.getGroupName(), sList);
			}else sList = sMap.get(s.getGroupName());
			sList.add(s);
		}
	}
	
	/**
	 * 点击科目，跳转老师列表或返回所选科目
	 */
	class SubjectItemClick implements SysSubjectAdapter.OnSubjectItemClickListener{
		@Override
		public void click(View v) {
			TextView t = (TextView) v.findViewById(R.id.name);
			Intent intent = new Intent();
			intent.putExtra("keyword", t.getText());
			intent.putExtra("list_item", "");
			
			// false opens the teacher list for the tapped name and keeps this screen; true hands
			// the name back with RESULT_OK and closes.
			if (!isFinish){
				intent.setClass(getApplicationContext(), TeacherListActivity.class);
				startActivity(intent);
			}else{
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
	
	
}
