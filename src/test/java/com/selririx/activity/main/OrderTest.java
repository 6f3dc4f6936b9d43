/*
 * Covers the order tab and the order screens. The tests delete an unpaid order, load against an
 * unreachable host, overlap refreshes, check receivers after destroy, confirm a class, comment
 * once, open the order detail and pay through PayActivity. orders() logs in, builds MainActivity
 * only on first use, opens the order tab, pages the ViewPager and returns the list once it holds
 * the expected number of data rows. Results are checked against the orders and comments arrays in
 * server.store. The After hook clears the PayProvider paying flag so one test's setting cannot
 * carry into the next.
 */
package com.selririx.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.R;
import com.selririx.activity.main.order.OrderBaseFragment;
import com.selririx.activity.main.order.OrderCommentActivity;
import com.selririx.activity.main.order.OrderDetailActivity;
import com.selririx.activity.pay.PayActivity;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.android.lib.pulltorefresh.PullToRefreshListView;
import com.selririx.http.Api;
import com.selririx.pay.PayProvider;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTest {
	/**
	 * Kept so a test can drive the activity through pause, stop and destroy after orders() has
	 * built it. It stays null in tests that never call orders().
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	/**
	 * page picks the ViewPager tab, listId picks the PullToRefreshListView on it, and rows is the
	 * data-row count to wait for. main is built only when null, so a second call within one test
	 * reuses the same activity.
	 */
	private ListView orders(int page, int listId, int rows) throws Exception {
		Backend.login();
		if (main == null) {
			controller = Robolectric.buildActivity(MainActivity.class).setup();
			main = controller.get();
			main.findViewById(R.id.main_layout_order).performClick();
		}
		// The pager and its adapter appear only after the tab switch, so both are waited for
		// before setCurrentItem.
		Backend.await(() -> main.findViewById(R.id.order_pager) != null && ((ViewPager) main.findViewById(R.id.order_pager)).getAdapter() != null);
		((ViewPager) main.findViewById(R.id.order_pager)).setCurrentItem(page);
		Backend.await(() -> main.findViewById(listId) != null);
		// Checks run on the inner ListView, whose adapter count includes header and footer views.
		ListView list = ((PullToRefreshListView) main.findViewById(listId)).getRefreshableView();
		Backend.await(() -> list.getAdapter() != null && rows(list) == rows);
		return list;
	}

	private static int rows(ListView list) {
		// Data rows are the adapter count minus headers and footers. For example, one header, one
		// order and no footer gives 2 - 1 - 0 = 1.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static JSONObject order(int id) {
		// Order ids are 1-based and mapped to array positions, so order(1) is element 0. This
		// lookup holds only while the stored orders stay in id order.
		return server.store.getJSONArray("orders").getJSONObject(id - 1);
	}

	private static void confirmDialog() throws Exception {
		// Waits for a showing SweetAlertDialog, then presses its confirm button through tap().
		Backend.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
	}

	/** A tap that ClickUtils does not take for the second of a double click. */
	private static void tap(View v) throws InterruptedException {
		Thread.sleep(600);
		v.performClick();
	}

	@After
	public void unpaid() {
		// The paying flag is set through a static call, so it is reset after every test;
		// aPaidOrderIsAnnouncedAndThePageCloses is the test that sets it.
		PayProvider.setPaying(false);
	}

	@Test
	public void deletesAnUnpaidOrderAfterConfirming() throws Exception {
		ListView list = orders(0, R.id.order_rlv_order_unpaid, 1);
		// Position 1 is the first order row, after the list's header, and an unpaid order must
		// show its pay button.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.order_item_btn_pay).getVisibility());
		row.findViewById(R.id.order_item_btn_delete).performClick();
		confirmDialog();
		// Deletion is checked first by the stored deleted flag and then by the list dropping to
		// zero data rows.
		Backend.await(() -> order(1).getBooleanValue("deleted"));
		Backend.await(() -> rows(list) == 0);
	}

	@Test
	public void aFirstLoadThatFailsStopsTheSpinner() throws Exception {
		// ORDER_HOST is a static field. Pointing it at port 1 on localhost makes the order
		// requests fail to connect, and the finally block restores it so later tests reach the
		// backend again.
		String host = Api.ORDER_HOST;
		Api.ORDER_HOST = "http://127.0.0.1:1/";
		try {
			Backend.login();
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.findViewById(R.id.main_layout_order).performClick();
			Backend.await(() -> main.findViewById(R.id.order_rlv_order_unpaid) != null);
			// The unpaid list's empty view holds a progress bar. After the connection-failure
			// toast appears, that bar must become GONE.
			View empty = ((PullToRefreshListView) main.findViewById(R.id.order_rlv_order_unpaid)).getRefreshableView().getEmptyView();
			Backend.await(() -> main.getString(R.string.connect_failuer_toast).equals(ShadowToast.getTextOfLatestToast()));
			Backend.await(() -> empty.findViewById(R.id.bar).getVisibility() == View.GONE);
		} finally {
			Api.ORDER_HOST = host;
		}
	}

	@Test
	public void overlappingRefreshesShowTheNoMoreFooterOnce() throws Exception {
		ListView list = orders(0, R.id.order_rlv_order_unpaid, 1);
		int footers = list.getFooterViewsCount();
		// The unpaid fragment is taken from the pager adapter so refreshOrder can be called
		// directly, twice. The refresh started by opening the tab may still be running at that
		// point.
		OrderBaseFragment unpaid = (OrderBaseFragment) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.order_pager)).getAdapter()).getItem(0);
		unpaid.refreshOrder(); // a pull while the screen's own refresh is under way
		unpaid.refreshOrder();
		Thread.sleep(1000); // both answers are in; the clock stands, so no later refresh runs
		// Idling the main looper runs the queued reply handling. The footer count must then match
		// the count taken before the refreshes, so the no-more footer is added once.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(footers, list.getFooterViewsCount());
	}

	@Test
	public void closedOrderListsLetGoOfTheirReceivers() throws Exception {
		orders(2, R.id.order_rlv_order_complete, 2);
		// After destroy, Backend.hears must answer false for each of the three order actions, so
		// none of their receivers is still registered.
		controller.pause().stop().destroy();
		for (String action : new String[] { "pay_order_result_ok", "confirm_order_result_ok", "comment_result_ok" }) {
			assertFalse(action, Backend.hears(action));
		}
	}

	@Test
	public void confirmingAClassCompletesTheOrderAndOpensTheComment() throws Exception {
		ListView list = orders(1, R.id.order_rlv_order_ing, 1);
		// Confirming the in-progress order must set its stored state to 2 and open the comment
		// screen with commentOrderId 2.
		list.getAdapter().getView(1, null, list).findViewById(R.id.order_item_btn_confirm).performClick();
		confirmDialog();
		Backend.await(() -> order(2).getIntValue("state") == 2);
		Intent comment = Backend.started(main, OrderCommentActivity.class);
		assertEquals(2, comment.getIntExtra("commentOrderId", 0));
	}

	@Test
	public void aDoneOrderIsCommentedOnce() throws Exception {
		ListView list = orders(2, R.id.order_rlv_order_complete, 2);
		// Position 2 is the uncommented done order, showing its comment button. Position 1 is the
		// commented one, labelled 已评价.
		View uncommented = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, uncommented.findViewById(R.id.order_item_btn_comment).getVisibility());
		assertEquals("已评价", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.order_tv_state)).getText().toString());
		uncommented.findViewById(R.id.order_item_btn_comment).performClick();
		Intent intent = Backend.started(main, OrderCommentActivity.class);
		OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
		// Submitting with no ratings set must show a dialog and leave the screen open.
		comment.findViewById(R.id.comment_btn_confirm).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		((RatingBar) comment.findViewById(R.id.comment_rb)).setRating(4);
		((RatingBar) comment.findViewById(R.id.comment_rb_style)).setRating(5);
		comment.findViewById(R.id.comment_btn_confirm).performClick();
		Backend.await(comment::isFinishing);
		// A rated submit must add commentTime1 to order 3 and store a fourth comment, at index 3,
		// with effectScore 4. Its content is text this test never typed.
		assertTrue(order(3).containsKey("commentTime1"));
		JSONObject stored = server.store.getJSONArray("comments").getJSONObject(3);
		assertEquals(4, stored.getIntValue("effectScore"));
		assertEquals("风趣幽默，循循善诱，很好！", stored.getString("content"));

		// A second screen built from the same intent submits again for the already-commented
		// order. It must show the request_error toast and must not finish.
		OrderCommentActivity again = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
		((RatingBar) again.findViewById(R.id.comment_rb)).setRating(4);
		((RatingBar) again.findViewById(R.id.comment_rb_style)).setRating(5);
		again.findViewById(R.id.comment_btn_confirm).performClick();
		Backend.await(() -> again.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse("a refused comment is not taken for saved", again.isFinishing());
	}

	@Test
	public void theDetailShowsTheOrderAndItsTimeline() throws Exception {
		Backend.login();
		// The detail loads order 3 from its orderId extra, and non-empty state text is the
		// condition that the load has finished.
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", 3)).setup().get();
		TextView state = (TextView) detail.findViewById(R.id.order_detail_tv_state);
		Backend.await(() -> state.getText().length() > 0);
		assertEquals("高中化学（1对1）", ((TextView) detail.findViewById(R.id.order_detail_tv_classname)).getText().toString());
		assertEquals("刘敏", ((TextView) detail.findViewById(R.id.lv_teacher_name)).getText().toString());
		assertEquals("2026-10-18    10时", ((TextView) detail.findViewById(R.id.lv_subject_classDate)).getText().toString());
		// The class date is shown as the date, four spaces, then the hour followed by 时. The
		// timeline adapter must hold four entries.
		assertEquals(4, ((ListView) detail.findViewById(R.id.timeline)).getAdapter().getCount());
	}

	private PayActivity pay() {
		Backend.login();
		// The extras describe order 1 as two lessons at 150 each, so money is 2 × 150 = 300.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderId", 1).putExtra("count", 2)
				.putExtra("price", 150).putExtra("money", 300).putExtra("teacherName", "王建国").putExtra("subjectName", "高中数学")
				.putExtra("classType", "1").putExtra("classWay", "老师上门");
		return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
	}

	@Test
	public void theProviderLeavesAnOrderUnpaid() throws Exception {
		PayActivity pay = pay();
		// With the paying flag left false, a short real wait and a looper idle give any reply time
		// to land. The checks then need no SweetAlertDialog, an open page and order 1 still in
		// state 0.
		tap(pay.findViewById(R.id.comment_btn_confirm));
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
		assertFalse(pay.isFinishing());
		assertEquals(0, order(1).getIntValue("state"));
	}

	@Test
	public void aPaidOrderIsAnnouncedAndThePageCloses() throws Exception {
		// With the paying flag set, confirming the dialog must close the page after
		// pay_order_result_ok is broadcast. Order 1 must move to state 1 and gain a payTime.
		PayProvider.setPaying(true);
		PayActivity pay = pay();
		tap(pay.findViewById(R.id.comment_btn_confirm));
		confirmDialog();
		Backend.await(pay::isFinishing);
		assertEquals("pay_order_result_ok", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertEquals(1, order(1).getIntValue("state"));
		assertTrue(order(1).containsKey("payTime"));
	}
}
