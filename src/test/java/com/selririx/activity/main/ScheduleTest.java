/*
 * Tests the schedule tab's WeekView. It covers tapping an empty slot to create a course and
 * storing it under a year-month key. It also covers a one-month repeat that spills across a month
 * end, deleting through the context menu, and the course picker. openSchedule logs in, opens the
 * tab and waits until the WeekView has a height, because slot() turns days and hours into touch
 * points from its size. Courses are read back as JSON from the x_schedule_data_key_101 preference,
 * keyed by year, _l_ and the zero-based Calendar month.
 */
package com.selririx.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.R;
import com.selririx.activity.base.MainFragmentActivity;
import com.selririx.activity.main.message.ContextMenuActivity;
import com.selririx.activity.main.schedule.BaseCourseFragment;
import com.selririx.activity.main.schedule.ScheduleFragment;
import com.selririx.android.lib.utils.ShareUtils;
import com.selririx.android.lib.weekview.WeekView;
import com.selririx.android.lib.weekview.WeekViewEvent;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScheduleTest extends AppTest {
	private MainActivity main;
	private WeekView week;

	private void openSchedule() throws Exception {
		Backend.login();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_schedule).performClick();
		// A height above zero is needed because slot() divides the height into rows; before
		// layout, every computed y would be wrong.
		Backend.await(() -> main.findViewById(R.id.kb_weekview) != null && main.findViewById(R.id.kb_weekview).getHeight() > 0);
		week = (WeekView) main.findViewById(R.id.kb_weekview);
	}

	/**
	 * A down and an up at the same point, 20 ms apart, are dispatched straight to the WeekView as
	 * one tap.
	 */
	private void tap(float x, float y) throws Exception {
		long t = SystemClock.uptimeMillis();
		week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		week.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The middle of the weekday column and the row labelled with the given clock hour. */
	private float[] slot(int day, int hour) {
		// The first 70 pixels across and 60 down are kept out of the grid. The rest is split into
		// seven day columns and WeekView.ROWS hour rows. For example, a width of 770 gives columns
		// of 100, so day 2 centres at x = 70 + 200 + 50 = 320.
		float column = (week.getWidth() - 70) / 7f;
		float row = (week.getHeight() - 60) / (float) WeekView.ROWS;
		return new float[] { 70 + column * day + column / 2, 60 + row * (hour - WeekView.FIRST_HOUR) + row / 2 };
	}

	private Intent create() throws Exception {
		// Day 2 is the third visible column, and 9 is the hour row. Tapping the empty slot must
		// start MainFragmentActivity for a new course.
		float[] at = slot(2, 9);
		tap(at[0], at[1]);
		return Backend.started(main, MainFragmentActivity.class);
	}

	@Test
	public void aNewCourseIsStoredUnderItsMonthAndDrawn() throws Exception {
		openSchedule();
		Intent intent = create();
		assertEquals(9, intent.getIntExtra("Schedule_Hour", 0));
		Calendar day = week.getFirstVisibleDay();
		day.add(Calendar.DATE, 2);
		// The intent must carry the day of month of the third visible day, two days after the
		// first.
		assertEquals(day.get(Calendar.DAY_OF_MONTH), intent.getIntExtra("Schedule_Day", 0));

		MainFragmentActivity picking = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
		assertEquals("9", ((TextView) picking.findViewById(R.id.start_hour)).getText().toString());
		// For a start of 9, the form must show 11 as the end hour.
		assertEquals("11", ((TextView) picking.findViewById(R.id.end_hour)).getText().toString());
		picking.findViewById(R.id.choose_course).performClick();
		Intent picker = shadowOf(picking).getNextStartedActivity();
		assertEquals(BaseCourseFragment.class.getName(), picker.getStringExtra("fragment_classname"));
		// The picker's answer comes back under the value extra and must fill the subject field.
		shadowOf(picking).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("value", "高中数学"));
		assertEquals("高中数学", ((TextView) picking.findViewById(R.id.subject_name)).getText().toString());

		picking.findViewById(R.id.kb_submit).performClick();
		assertTrue(picking.isFinishing());
		// the picker's start above took this request's place in Robolectric's record; record it again
		main.tabInfo.getFragment(0).startActivityForResult(intent, 10);
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(picking).getResultIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The storage key is built from the year, _l_ and the zero-based month of the tapped day,
		// e.g. March gives month 2.
		String key = day.get(Calendar.YEAR) + "_l_" + day.get(Calendar.MONTH);
		JSONObject stored = JSON.parseObject(ShareUtils.getString(main, "x_schedule_data_key_101"));
		List<WeekViewEvent> events = JSON.parseArray(stored.getString(key), WeekViewEvent.class);
		assertEquals(1, events.size());
		// The stored start hour must be 3, while the tapped row and the intent both carried 9.
		assertEquals(3, events.get(0).getStartTime().get(Calendar.HOUR_OF_DAY));
		// notifyDatasetChanged makes the view reload, so its events include the new course.
		week.notifyDatasetChanged();
		assertEquals("高中数学", week.getEvents().get(0).getName());
	}

	@Test
	public void aCourseOnNextNewYearsDayIsStoredUnderThatYearAndDrawnInItsWeek() throws Exception {
		openSchedule();
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		Calendar newYear = new java.util.GregorianCalendar(year, Calendar.JANUARY, 1);
		// Swipes left until next New Year's Day falls within the week shown. Each swipe is a down,
		// a move and an up from x 600 to 100. 86400000 ms is one day.
		while (week.getFirstVisibleDay().getTimeInMillis() + 7 * 86400000L <= newYear.getTimeInMillis()) {
			long t = SystemClock.uptimeMillis();
			week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
			week.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 300, 0));
			week.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
		}
		// The column is the whole-day gap from the first visible day; for example, a first visible
		// day four days earlier gives column 4.
		float[] at = slot((int) ((newYear.getTimeInMillis() - week.getFirstVisibleDay().getTimeInMillis()) / 86400000L), 9);
		tap(at[0], at[1]);
		// The course name is put on the intent directly, so the picker is not used.
		Intent intent = Backend.started(main, MainFragmentActivity.class).putExtra("Schedule_Name", "高中数学");
		MainFragmentActivity creating = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
		creating.findViewById(R.id.kb_submit).performClick();
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(creating).getResultIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		JSONObject stored = JSON.parseObject(ShareUtils.getString(main, "x_schedule_data_key_101"));
		// The course must be stored under year_l_0, next year's January key, and drawn with that
		// year.
		assertEquals(1, JSON.parseArray(stored.getString(year + "_l_0"), WeekViewEvent.class).size());
		assertEquals(year, week.getEvents().get(0).getStartTime().get(Calendar.YEAR));
	}

	@Test
	public void aCourseForAMonthFillsThirtyDaysAcrossTheMonthsEnd() throws Exception {
		openSchedule();
		Calendar start = Calendar.getInstance();
		// From the 20th of a 31-day January, thirty daily entries split into 12 for days 20 to 31
		// and the remaining 18 in February.
		start.set(2026, Calendar.JANUARY, 20, 2, 0, 0);
		Calendar end = (Calendar) start.clone();
		end.set(Calendar.HOUR_OF_DAY, 4);
		((ScheduleFragment) main.tabInfo.getFragment(0)).draw(new WeekViewEvent(1, "高中化学", start, end), true);
		JSONObject stored = JSON.parseObject(ShareUtils.getString(main, "x_schedule_data_key_101"));
		List<WeekViewEvent> january = JSON.parseArray(stored.getString("2026_l_0"), WeekViewEvent.class);
		List<WeekViewEvent> february = JSON.parseArray(stored.getString("2026_l_1"), WeekViewEvent.class);
		assertEquals(12, january.size());
		assertEquals(18, february.size());
		// Every entry stored under the February key must itself fall in February.
		for (WeekViewEvent e : february) {
			assertEquals(Calendar.FEBRUARY, e.getStartTime().get(Calendar.MONTH));
		}
	}

	@Test
	public void aCourseIsDeletedFromItsMenu() throws Exception {
		openSchedule();
		Calendar start = week.getFirstVisibleDay();
		start.add(Calendar.DATE, 1);
		start.set(Calendar.HOUR_OF_DAY, 4);
		Calendar end = (Calendar) start.clone();
		end.set(Calendar.HOUR_OF_DAY, 6);
		// The event is placed on the second visible day from hour 4 to 6 and written straight into
		// the preference. A new MainActivity is then built so the tab loads it from storage.
		WeekViewEvent event = new WeekViewEvent(1, "高中物理", start, end);
		JSONObject map = new JSONObject();
		map.put(start.get(Calendar.YEAR) + "_l_" + start.get(Calendar.MONTH), JSON.toJSONString(new WeekViewEvent[] { event }));
		ShareUtils.save(main, "x_schedule_data_key_101", map.toJSONString());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_schedule).performClick();
		Backend.await(() -> main.findViewById(R.id.kb_weekview) != null && main.findViewById(R.id.kb_weekview).getHeight() > 0);
		week = (WeekView) main.findViewById(R.id.kb_weekview);

		// Column 1 at the row labelled 11 must hit the stored course and open ContextMenuActivity.
		// Just as a tap on 9 was stored as 3 above, the label 11 lines up with hour 5, inside 4 to
		// 6.
		float[] at = slot(1, 11);
		tap(at[0], at[1]);
		Intent menu = Backend.started(main, ContextMenuActivity.class);
		ContextMenuActivity options = Robolectric.buildActivity(ContextMenuActivity.class, menu).setup().get();
		ListView list = (ListView) options.findViewById(R.id.context_menu_list);
		// Item 1 is chosen, and the menu's result is handed back to main. The view must then hold
		// no events.
		list.performItemClick(null, 1, 1);
		shadowOf(main).receiveResult(menu, Activity.RESULT_OK, shadowOf(options).getResultIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, week.getEvents().size());
	}

	@Test
	public void thePickerReturnsASystemOrAnOwnCourse() throws Exception {
		Backend.login();
		// The system course list must be cached in preferences before the picker opens.
		Backend.await(() -> com.selririx.stools.util.ShareUtils.getString(RuntimeEnvironment.getApplication(), "x_system_course") != null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class)
				.putExtra("fragment_classname", BaseCourseFragment.class.getName());
		MainFragmentActivity picker = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
		Backend.await(() -> picker.findViewById(R.id.subject_list) != null);
		ListView groups = (ListView) picker.findViewById(R.id.subject_list);
		((ViewGroup) groups.getAdapter().getView(1, null, groups).findViewById(R.id.subject_container)).getChildAt(0)
				.findViewById(R.id.name).performClick();
		assertEquals("初中数学", shadowOf(picker).getResultIntent().getStringExtra("value"));

		MainFragmentActivity own = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
		((ViewPager) own.findViewById(R.id.course_pager)).setCurrentItem(1);
		Backend.await(() -> own.findViewById(R.id.self_km_txt) != null);
		((EditText) own.findViewById(R.id.self_km_txt)).setText("钢琴");
		own.findViewById(R.id.self_km_btn).performClick();
		assertEquals("钢琴", shadowOf(own).getResultIntent().getStringExtra("value"));
		assertEquals("[\"钢琴\"]", ShareUtils.getString(own, "x_user_course_101"));
	}
}
