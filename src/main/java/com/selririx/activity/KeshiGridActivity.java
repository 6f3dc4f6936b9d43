/*
 * Shows a teacher's teaching-time grid for one week and lets the user page forward by week and
 * back toward the current week. The schedule arrives as a JSON "keshi" extra that initView parses
 * once. Each page change moves currentDate by seven days, then fillDateWeek redraws the header and
 * button states and setGrid rebuilds the adapter for that week. Paging back is enabled only while
 * the shown week starts after now, so the grid never goes before the current week.
 */
package com.selririx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selririx.activity.base.BaseActivity;
import com.selririx.adapter.KeshiAdapter;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.entity.TeacherKeshiEntity;
import com.selririx.stools.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 老师可授课时间表
 * 
 */
public class KeshiGridActivity extends BaseActivity implements View.OnClickListener{

	private GridView keshiGrid;
	private TextView upZhou;
	private TextView nextZhou;
	private TextView dateWeek;
	/**
	 * 21 row labels, seven of each of the three values; the same list is copied into a fresh
	 * adapter each time the week changes.
	 */
	private String[] durations = new String[]{"上","上","上","上","上","上","上","下","下","下","下","下","下","下","晚","晚","晚","晚","晚","晚","晚"};
	private Date currentDate = new Date();
	/**
	 * 1000*60*60*24 = 86,400,000 still fits an int, and the trailing 7L makes the last product a
	 * long, giving 604,800,000 ms.
	 */
	private Long days7_time = 1000*60*60*24*7L;
	private List<TeacherKeshiEntity> keshi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keshi);
		try {
			initView();
			forbitUpZhou();
			fillDateWeek();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	private void initView() {
		String ks = getIntent().getStringExtra("keshi");
		keshi = JSON.parseArray(ks, TeacherKeshiEntity.class);
		keshiGrid = (GridView)findViewById(R.id.grid_keshi);
		ArrayList<String> aList = new ArrayList<String>();
		for(int i=0; i<durations.length; i++){
			aList.add(durations[i]);
		}
		// The first grid uses the current week directly; later grids come from setGrid using
		// currentDate.
		KeshiAdapter adapter = new KeshiAdapter(aList, KeshiGridActivity.this, keshi, DateUtils.getCurrentWeekDate());
		keshiGrid.setAdapter(adapter);
		
		upZhou = (TextView)findViewById(R.id.up_zhou);
		nextZhou = (TextView)findViewById(R.id.next_zhou);
		dateWeek = (TextView)findViewById(R.id.detail_week_date);
		upZhou.setOnClickListener(this);
		nextZhou.setOnClickListener(this);
		dateWeek.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.up_zhou: //上一周
			// Moves back 604,800,000 ms; reachable only after useUpZhou has made the button
			// clickable.
			currentDate.setTime(currentDate.getTime() - days7_time);
			fillDateWeek();
			setGrid();
			break;
		case R.id.next_zhou://下一周 
			currentDate.setTime(currentDate.getTime() + days7_time);
			fillDateWeek();
			setGrid();
			break;
		case R.id.detail_week_date: //本周
			// Resets to now, so the header and grid return to the current week.
			currentDate = new Date();
			fillDateWeek();
			setGrid();
		default:
			break;
		}
	}
	
	public void setGrid(){
		ArrayList<String> aList = new ArrayList<String>();
		for(int i=0; i<durations.length; i++){
			aList.add(durations[i]);
		}
		KeshiAdapter adapter = new KeshiAdapter(aList, KeshiGridActivity.this, keshi, DateUtils.getWeekDate(currentDate));
		keshiGrid.setAdapter(adapter);
	}
	
	public void fillDateWeek(){
		List<Date> dList = DateUtils.getWeekDate(currentDate);
		// getWeekDate must return at least seven dates: index 0 is the first day and index 6 the
		// last, shown as "MM月dd日~dd日".
		String sDate = DateUtils.dateToString(dList.get(0), "MM月dd日");
		String eDate = DateUtils.dateToString(dList.get(6), "dd日");
		
		Date cD = new Date();
		// True once the shown week has begun, which is the current week or an earlier one. A later
		// week starts in the future, so it enables paging back and makes the header tappable to
		// return.
		boolean isThis = (cD.compareTo(dList.get(0)) >= 0);
		String prefix = "";
		if(isThis){
			prefix = "本周";
			dateWeek.setClickable(false);
			forbitUpZhou();
		}else{
			prefix = "返回本周";
			useUpZhou();
			dateWeek.setClickable(true);
		}
		
		dateWeek.setText(prefix+"\r\n"+sDate+"~"+eDate);
	}
	
	public void forbitUpZhou(){
		upZhou.setClickable(false);
		upZhou.setTextColor(getResources().getColor(R.color.gray_pressed));
	}
	
	public void useUpZhou(){
		upZhou.setClickable(true);
		upZhou.setTextColor(getResources().getColor(R.color.high_black));
	}
	
	/**
	 * 点击返回
	 */
	@Override
	public void back(View v) {
		finish();
	}
}
