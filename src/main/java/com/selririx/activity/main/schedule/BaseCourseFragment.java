/*
 * Sets up a two-page pager in which course_title_system and course_title_self, in that order,
 * switch to SystemCourseFragment and SelfCourseFragment.
 */
package com.selririx.activity.main.schedule;

import com.selririx.activity.R;
import com.selririx.activity.base.PagerFragment;

/**
 * 选择课程：系统课程、自定义课程两页
 */
public class BaseCourseFragment extends PagerFragment {
	public BaseCourseFragment() {
		super(R.layout.fragment_schedule_course, R.id.course_pager, new int[] { R.id.course_title_system, R.id.course_title_self },
				new SystemCourseFragment(), new SelfCourseFragment());
	}
}
