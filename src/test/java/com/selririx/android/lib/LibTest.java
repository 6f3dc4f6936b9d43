/*
 * Robolectric tests of library pieces on their own: input checks, EmptyView, the ViewFlow slide
 * show, RangeBar, SweetAlertDialog and the pull-to-refresh list. Each test uses a bare Activity as
 * context and does not use AppTest or the fake server. Timing is driven through the main looper,
 * and gestures are faked with MotionEvents.
 */
package com.selririx.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selririx.activity.R;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.android.lib.common.EmptyView;
import com.selririx.android.lib.pulltorefresh.PullToRefreshBase;
import com.selririx.android.lib.pulltorefresh.PullToRefreshListView;
import com.selririx.android.lib.rangebar.RangeBar;
import com.selririx.android.lib.slideview.ViewFlow;
import com.selririx.android.lib.utils.RegexUtils;
import com.selririx.android.lib.utils.Validate;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void onlyMainlandMobileNumbersPass() {
		// Eleven digits starting with 1 pass. Ten digits, a leading 2, a letter or null all fail.
		assertTrue(RegexUtils.checkMobile("13800138000"));
		assertFalse(RegexUtils.checkMobile("1380013800"));
		assertFalse(RegexUtils.checkMobile("23800138000"));
		assertFalse(RegexUtils.checkMobile("1380013800a"));
		assertFalse(RegexUtils.checkMobile(null));
	}

	@Test
	public void anAddressWithAHyphenedNameIsAnEmail() {
		assertTrue(Validate.checkEmail("zhang-san@example.com"));
		assertFalse(Validate.checkEmail("zhang-san@"));
	}

	@Test
	public void aRemovedEmptyViewIsHiddenAndEmptied() {
		EmptyView empty = new EmptyView(activity, () -> { });
		empty.remove();
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(0, empty.getChildCount());
	}

	@Test
	public void aDetachedSlideShowStopsTurning() {
		// The slide show runs with a 1000 ms span. After 1100 ms it has built pages 0 and 1. Once
		// the view is removed from its parent, 5 more seconds must build no further page.
		List<Integer> shown = new ArrayList<Integer>();
		ViewFlow flow = new ViewFlow(activity, null);
		flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				shown.add(position);
				return super.getView(position, convertView, parent);
			}
		});
		activity.setContentView(flow);
		flow.setTimeSpan(1000);
		flow.startAutoFlowTimer();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("[0, 1]", shown.toString());
		((ViewGroup) flow.getParent()).removeView(flow);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("[0, 1]", shown.toString());
	}

	@Test
	public void theRangeBarKeepsItsThumbsOnTheTicks() {
		RangeBar bar = new RangeBar(activity, null);
		// 19 ticks give indices 0 to 18. A negative index, index 19 or a left index above the
		// right one must throw IllegalArgumentException.
		bar.setTickCount(19);
		int[] reported = new int[2];
		bar.setOnRangeBarChangeListener((b, left, right) -> {
			reported[0] = left;
			reported[1] = right;
		});
		bar.setThumbIndices(3, 5);
		assertEquals(5, reported[1]);
		for (int[] wrong : new int[][] { { -1, 2 }, { 2, 19 }, { 6, 5 } }) {
			try {
				bar.setThumbIndices(wrong[0], wrong[1]);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		bar.layout(0, 0, 400, 60);
		long t = SystemClock.uptimeMillis();
		// The test places tick i at x = 20 + 360 * i / 18 in a 400-wide bar. The press at tick 5
		// (x 120) picks up the right thumb, and the release at 9.2 ticks (x 204) snaps it to tick
		// 9. The left thumb stays at 3.
		bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20 + 360 * 5 / 18f, 30, 0));
		bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20 + 360 * 9.2f / 18, 30, 0));
		assertEquals(3, reported[0]);
		assertEquals(9, reported[1]);
	}

	@Test
	public void theAlertDismissesItselfOnlyWithoutAListener() {
		SweetAlertDialog plain = new SweetAlertDialog(activity, 0);
		plain.show();
		plain.findViewById(R.id.confirm_button).performClick();
		assertFalse(plain.isShowing());
		SweetAlertDialog asking = new SweetAlertDialog(activity, 3);
		List<SweetAlertDialog> clicked = new ArrayList<SweetAlertDialog>();
		asking.setConfirmClickListener(clicked::add);
		asking.show();
		asking.findViewById(R.id.confirm_button).performClick();
		assertTrue(asking.isShowing());
		assertEquals(1, clicked.size());
	}

	/**
	 * Press, one move to the midpoint, then release at a fixed x of 10, all with the same event
	 * time.
	 */
	private static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
	}

	@Test
	public void aPullCallsBackOnlyInTheDirectionsTheModeAllows() {
		PullToRefreshListView list = new PullToRefreshListView(activity, null);
		activity.setContentView(list);
		// The list is given a 300×400 size so drags have room to pull.
		list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 300, 400);
		List<String> pulls = new ArrayList<String>();
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
				pulls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
				pulls.add("up");
			}
		});
		// With PULL_FROM_START an upward drag (350 to 50) does nothing, while a downward drag
		// refreshes. A further pull during that refresh is ignored.
		list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		drag(list, 350, 50);
		drag(list, 50, 350);
		assertEquals("[down]", pulls.toString());
		drag(list, 50, 350);
		assertEquals("a refresh under way takes no other pull", "[down]", pulls.toString());
		list.onRefreshComplete();
		// After the refresh completes, DISABLED ignores a pull down. BOTH then lets the empty list
		// take a pull up, which adds "up".
		list.setMode(PullToRefreshBase.Mode.DISABLED);
		drag(list, 50, 350);
		list.setMode(PullToRefreshBase.Mode.BOTH);
		drag(list, 350, 50);
		assertEquals("[down, up]", pulls.toString());
	}
}
