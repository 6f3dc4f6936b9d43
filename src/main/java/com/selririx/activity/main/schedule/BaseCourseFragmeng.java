package com.selririx.activity.main.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;

/**
 * 选择课程：系统课程、自定义课程两页
 */
public class BaseCourseFragmeng extends BaseFragment implements View.OnClickListener {
	private final Fragment[] pages = { new SystemCourseFragment(), new SelfCourseFragment() };
	private ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_schedule_course, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fT(R.id.course_title_system).setOnClickListener(this);
		fT(R.id.course_title_self).setOnClickListener(this);
		pager = fV(R.id.course_pager);
		// the pages join the activity's FragmentManager once this fragment's own transaction is done
		pager.post(new Runnable() {
			@Override
			public void run() {
				pager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
					@Override
					public Fragment getItem(int position) {
						return pages[position];
					}

					@Override
					public int getCount() {
						return pages.length;
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		pager.setCurrentItem(v.getId() == R.id.course_title_system ? 0 : 1);
	}
}
