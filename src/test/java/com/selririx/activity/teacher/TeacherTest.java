/*
 * Robolectric tests for teacher search, sorting, paging, the teacher home page, booking and
 * paying, and the subject picker, all against the fake server. `list` opens the teacher list for a
 * keyword in "西安市". `names` waits until the list holds a given number of data rows and returns the
 * teacher names. `sortBy` and `drag` play a sort choice and a swipe. The booking tests sleep
 * between taps to get past the click guard. One test turns on PayProvider's paying mode and always
 * switches it off in `finally`, since the setting outlives the test.
 */
package com.selririx.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.AllSubjectActivity;
import com.selririx.activity.KeshiGridActivity;
import com.selririx.activity.base.MainFragmentActivity;
import com.selririx.activity.R;
import com.selririx.activity.login.LoginActivity;
import com.selririx.adapter.TeacherAdapter;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.application.ShareKey;
import com.selririx.dao.TeacherDao;
import com.selririx.entity.TeacherRecommendEntity;
import com.selririx.ex.pull.PullToRefreshListView;
import com.selririx.pay.PayProvider;
import com.selririx.stools.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TeacherTest extends AppTest {
	/**
	 * The subject list from TeacherDao is stored under "subject" before the activity is built, and
	 * the intent carries the search keyword and the area "西安市" in "list_item".
	 */
	private TeacherListActivity list(String keyword) throws Exception {
		ShareUtils.save(RuntimeEnvironment.getApplication(), "subject",
				JSON.toJSONString(new TeacherDao(RuntimeEnvironment.getApplication()).getSubjects()));
		Intent intent = new Intent().putExtra("keyword", keyword).putExtra("list_item", "西安市");
		TeacherListActivity activity = Robolectric.buildActivity(TeacherListActivity.class, intent).setup().get();
		return activity;
	}

	/**
	 * Waits until the adapter's count, minus header and footer views, equals `count`. It then
	 * keeps only TeacherRecommendEntity items, so header and footer entries never show up among
	 * the names.
	 */
	private static List<String> names(ListView listView, int count) throws Exception {
		Backend.await(() -> listView.getAdapter() != null && listView.getAdapter().getCount() - listView.getHeaderViewsCount()
				- listView.getFooterViewsCount() == count);
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof TeacherRecommendEntity) {
				names.add(((TeacherRecommendEntity) item).getName());
			}
		}
		return names;
	}

	/**
	 * A gesture at a fixed x of 100: press, a move to the midpoint, a move to the end and a
	 * release, spaced 50 ms apart so the events have a duration.
	 */
	private static void drag(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void searchesBySubjectThenByArea() throws Exception {
		TeacherListActivity activity = list("高中数学");
		ListView listView = ((PullToRefreshListView) activity.findViewById(R.id.teacherListView)).getRefreshableView();
		// "高中数学" matches 8 teachers in the fake data; choosing "雁塔区" in the area chooser then
		// leaves only 王建国.
		assertEquals(8, names(listView, 8).size());
		activity.findViewById(R.id.container_area).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("itemValue", "雁塔区"));
		assertEquals("[王建国]", names(listView, 1).toString());
	}

	@Test
	public void theFilterScreenNarrowsTheSearch() throws Exception {
		TeacherListFilterActivity filter = Robolectric.buildActivity(TeacherListFilterActivity.class).setup().get();
		filter.findViewById(R.id.radio_sex_woman).performClick();
		filter.findViewById(R.id.cbox_classtime_3).performClick();
		filter.findViewById(R.id.btn_complete).performClick();
		Intent result = shadowOf(filter).getResultIntent();
		JSONObject value = JSON.parseObject(result.getStringExtra("value"));
		assertEquals("女", value.getString("sex"));
		assertEquals("[\"周三\"]", value.getString("classtime"));

		TeacherListActivity activity = list("");
		ListView listView = ((PullToRefreshListView) activity.findViewById(R.id.teacherListView)).getRefreshableView();
		names(listView, 10);
		activity.findViewById(R.id.container_filter).performClick();
		// The filter screen's result intent is handed to the list unchanged, narrowing its 10
		// teachers to 李芳 and 陈晨.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, result);
		assertEquals("[李芳, 陈晨]", names(listView, 2).toString());
	}

	/**
	 * The adapter is remembered before the choice, and the wait requires a new adapter instance,
	 * so `names` does not count the old list, which also holds 10 rows.
	 */
	private static List<String> sortBy(TeacherListActivity activity, ListView listView, String choice) throws Exception {
		ListAdapter before = listView.getAdapter();
		activity.findViewById(R.id.container_sort).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("itemValue", choice));
		Backend.await(() -> listView.getAdapter() != before);
		return names(listView, 10);
	}

	@Test
	public void styleAndEffectSortByTheStudentsRatingsBothWays() throws Exception {
		TeacherListActivity activity = list("");
		ListView listView = ((PullToRefreshListView) activity.findViewById(R.id.teacherListView)).getRefreshableView();
		names(listView, 10);
		List<String> lowFirst = sortBy(activity, listView, "按授课风格排序");
		// Choosing a sort the first time orders from low rating up, so the two top-rated teachers
		// are absent from the first 10 rows. Choosing it again reverses the order and puts them
		// first.
		assertFalse(lowFirst.toString(), lowFirst.contains("张伟") || lowFirst.contains("王建国"));
		assertEquals("[张伟, 王建国]", sortBy(activity, listView, "按授课风格排序").subList(0, 2).toString());
		// Only the second "按教学效果排序" choice is checked; under that rating 王建国 leads 张伟, the reverse
		// of the style order.
		sortBy(activity, listView, "按教学效果排序");
		assertEquals("[王建国, 张伟]", sortBy(activity, listView, "按教学效果排序").subList(0, 2).toString());
	}

	@Test
	public void aRecycledRowDropsTheLastTeachersPrice() {
		TeacherRecommendEntity priced = new TeacherRecommendEntity();
		priced.setMoney("80");
		TeacherRecommendEntity unpriced = new TeacherRecommendEntity();
		List<TeacherRecommendEntity> teachers = new ArrayList<TeacherRecommendEntity>();
		teachers.add(priced);
		teachers.add(unpriced);
		TeacherAdapter adapter = new TeacherAdapter(RuntimeEnvironment.getApplication(), teachers);
		View row = adapter.getView(0, null, null);
		assertEquals("", ((TextView) adapter.getView(1, row, null).findViewById(R.id.teacherMoney)).getText().toString());
	}

	@Test
	public void pullingUpLoadsTheNextPage() throws Exception {
		TeacherListActivity activity = list("");
		PullToRefreshListView ptr = (PullToRefreshListView) activity.findViewById(R.id.teacherListView);
		ListView listView = ptr.getRefreshableView();
		names(listView, 10);
		// Scrolling until the last item is visible puts the list at its end, the only place where
		// a pull up from below can start.
		listView.setSelection(listView.getCount() - 2);
		Backend.await(() -> listView.getLastVisiblePosition() == listView.getCount() - 1);
		// Dragging from 90% to 10% of the view's height is a pull up, which loads the next page.
		drag(ptr, ptr.getHeight() * 0.9f, ptr.getHeight() * 0.1f);
		List<String> all = names(listView, 12);
		assertEquals("褚明", all.get(11));
		// The second page brings the total to 12 with 褚明 last, and then pulling is switched off
		// altogether.
		assertEquals(PullToRefreshListView.Mode.DISABLED, ptr.getMode());
	}

	@Test
	public void theHomePageShowsTheTeacherAndCountsTheView() throws Exception {
		Backend.login();
		TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class,
				new Intent().putExtra("teacherId", "1")).setup().get();
		TextView name = (TextView) home.findViewById(R.id.teacher_home_name);
		Backend.await(() -> "王建国".equals(name.getText().toString()));
		assertEquals(2, ((ListView) home.findViewById(R.id.teacher_home_subjects)).getAdapter().getCount());
		assertEquals(1, ((ListView) home.findViewById(R.id.teacher_home_comments)).getAdapter().getCount());
		assertEquals(8, server.store.getJSONArray("teachers").getJSONObject(0).getIntValue("views"));
		home.findViewById(R.id.teacher_home_keshi).performClick();
		Intent keshi = Backend.started(home, KeshiGridActivity.class);
		KeshiGridActivity grid = Robolectric.buildActivity(KeshiGridActivity.class, keshi).setup().get();
		// The lesson grid opens on the current week labelled "本周", with the previous-week button
		// not clickable. After a step forward the label reads "返回本周" and the way back is open.
		assertEquals(21, ((GridView) grid.findViewById(R.id.grid_keshi)).getAdapter().getCount());
		TextView week = (TextView) grid.findViewById(R.id.detail_week_date);
		assertTrue(week.getText().toString().startsWith("本周"));
		assertFalse(grid.findViewById(R.id.up_zhou).isClickable());
		grid.findViewById(R.id.next_zhou).performClick();
		assertTrue(week.getText().toString().startsWith("返回本周"));
		assertTrue(grid.findViewById(R.id.up_zhou).isClickable());

		// "More comments" opens MainFragmentActivity with the comment list for this teacher,
		// headed by the teacher's name.
		home.findViewById(R.id.teacher_home_comment_more).performClick();
		MainFragmentActivity all = Robolectric.buildActivity(MainFragmentActivity.class,
				Backend.started(home, MainFragmentActivity.class)).setup().get();
		assertEquals("王建国", ((TextView) all.findViewById(R.id.comment_title_teacherName)).getText().toString());
		ListView comments = ((com.selririx.android.lib.pulltorefresh.PullToRefreshListView) all.findViewById(R.id.comment_rlv_comment)).getRefreshableView();
		// The count includes the list's header, so more than 2 is required before the comment at
		// position 1 is read.
		Backend.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 2);
		assertEquals("耐心细致。", ((TextView) comments.getAdapter().getView(1, null, comments).findViewById(R.id.comment_item_tv_id_content)).getText().toString());
	}

	/**
	 * Waits for the subject adapter, then builds the first subject row directly, so its buttons
	 * can be clicked without laying out the list.
	 */
	private View subjectRow(TeacherHomeActivity home) throws Exception {
		ListView subjects = (ListView) home.findViewById(R.id.teacher_home_subjects);
		Backend.await(() -> subjects.getAdapter() != null);
		return subjects.getAdapter().getView(0, null, subjects);
	}

	@Test
	public void bookingCreatesAnOrderThatStaysUnpaid() throws Exception {
		Backend.login();
		TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class,
				new Intent().putExtra("teacherId", "1")).setup().get();
		View row = subjectRow(home);
		((EditText) row.findViewById(R.id.subject_item_count)).setText("2");
		row.findViewById(R.id.subject_item_book).performClick();
		// The main looper is run so the confirm panel shows the computed total before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Booking 2 of the first subject gives a total of 300元, which is also the order's stored
		// money.
		assertEquals("300元", ((TextView) home.findViewById(R.id.confirm_allmoney)).getText().toString());
		View confirm = home.findViewById(R.id.comment_btn_confirm);
		Thread.sleep(600); // not the second tap of a double click for ClickUtils
		confirm.performClick();
		// The fake store starts with 4 orders, so the new order is the fifth, at index 4. It is
		// saved with state 0 and stays unpaid, and the confirm button becomes clickable again.
		Backend.await(() -> server.store.getJSONArray("orders").size() == 5);
		JSONObject order = server.store.getJSONArray("orders").getJSONObject(4);
		assertEquals(300, order.getIntValue("money"));
		assertEquals("老师上门", order.getString("classWay"));
		assertEquals(0, order.getIntValue("state"));
		Backend.await(confirm::isClickable);
	}

	@Test
	public void aPaidBookingIsNotPaidAgain() throws Exception {
		// PayProvider's paying mode is switched on here and must be switched off again in
		// `finally`.
		PayProvider.setPaying(true);
		try {
			Backend.login();
			TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class,
					new Intent().putExtra("teacherId", "1")).setup().get();
			subjectRow(home).findViewById(R.id.subject_item_book).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			View confirm = home.findViewById(R.id.comment_btn_confirm);
			Thread.sleep(600);
			confirm.performClick();
			// After the first confirm a SweetAlertDialog appears; it is cancelled, and a second
			// confirm after the click-guard delay must not raise a new dialog.
			Backend.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
			Dialog paid = ShadowDialog.getLatestDialog();
			paid.cancel();
			Thread.sleep(600);
			confirm.performClick();
			Thread.sleep(1000);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertSame(paid, ShadowDialog.getLatestDialog());
			// Exactly one "payNotify" request reached the server, so the second tap did not pay a
			// second time.
			assertEquals(1, server.uris.stream().filter(u -> u.contains("payNotify")).count());
		} finally {
			PayProvider.setPaying(false);
		}
	}

	@Test
	public void bookingAsksALoggedOutStudentToLogIn() throws Exception {
		TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class,
				new Intent().putExtra("teacherId", "1")).setup().get();
		subjectRow(home).findViewById(R.id.subject_item_book).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void allSubjectsAreGroupedAndTheChoiceReturned() throws Exception {
		// The wait lasts until the course list under SYSTEM_COURSE_KEY is stored, before the
		// picker is built.
		Backend.await(() -> ShareUtils.getString(RuntimeEnvironment.getApplication(), ShareKey.SYSTEM_COURSE_KEY) != null);
		AllSubjectActivity all = Robolectric.buildActivity(AllSubjectActivity.class, new Intent().putExtra("isFinish", true)).setup().get();
		ListView groups = (ListView) all.findViewById(R.id.subject_list);
		// The courses fall into 3 groups; the first holds 4 subjects, and tapping the second
		// returns "高中物理" as "keyword" because "isFinish" is set.
		assertEquals(3, groups.getAdapter().getCount());
		ViewGroup chips = (ViewGroup) groups.getAdapter().getView(0, null, groups).findViewById(R.id.subject_container);
		assertEquals(4, chips.getChildCount());
		chips.getChildAt(1).findViewById(R.id.name).performClick();
		assertEquals("高中物理", shadowOf(all).getResultIntent().getStringExtra("keyword"));

		// With the stored course list cleared, building the picker again must not show the page's
		// init error toast.
		ShareUtils.clear(RuntimeEnvironment.getApplication(), ShareKey.SYSTEM_COURSE_KEY);
		Robolectric.buildActivity(AllSubjectActivity.class, new Intent()).setup();
		assertFalse("no subjects yet is no error", all.getString(R.string.page_init_error).equals(ShadowToast.getTextOfLatestToast()));
	}
}
