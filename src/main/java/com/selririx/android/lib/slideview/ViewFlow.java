/*
 * Shows at most one adapter item at a time, as its only child. setSelection replaces that child
 * and tells the attached indicator. A horizontal swipe longer than a fifth of the width moves one
 * item back or forward. startAutoFlowTimer starts a main-thread loop that advances every timeSpan
 * milliseconds, and detaching from the window cancels it.
 */
package com.selririx.android.lib.slideview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 轮播：每次显示适配器中的一项，左右滑动或每隔一段时间切换到下一项
 */
public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private FlowIndicator indicator;
	private int position;
	private int sideBuffer = 3;
	private long timeSpan = 3000;
	private float downX;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Advances one item unless the current one is the last, then reschedules itself in either
	 * case, so the loop keeps running until its callbacks are removed.
	 */
	private final Runnable autoFlow = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && position + 1 < adapter.getCount()) {
				setSelection(position + 1);
			}
			handler.postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// Shows the first item at once; with an empty adapter, setSelection returns early and the
		// current child stays.
		setSelection(0);
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		this.indicator = indicator;
		// Gives the indicator a back reference, so it can read getViewsCount when it draws.
		indicator.setViewFlow(this);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	/** 页数（指示器的圆点数） */
	public int getViewsCount() {
		// Returns the value set by setmSideBuffer, 3 by default, and not the adapter's item count.
		return sideBuffer;
	}

	public void setSelection(int position) {
		// Out-of-range positions are ignored, so swipes and the timer stop at either end.
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			return;
		}
		this.position = position;
		// The current child is passed to the adapter as convertView before it is removed, so an
		// adapter that recycles can reuse it.
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		View view = adapter.getView(position, old, this);
		addView(view);
		if (indicator != null) {
			indicator.onSwitched(view, position);
		}
	}

	public void startAutoFlowTimer() {
		// Removing the callback first means repeated calls never run two loops at once.
		handler.removeCallbacks(autoFlow);
		handler.postDelayed(autoFlow, timeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(autoFlow);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Takes the gesture from the children once a move goes more than 20 pixels horizontally
		// from the down point; taps and small moves still reach the child.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 20;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			// For example, on a 500 pixel wide view a swipe of more than 100 pixels switches
			// items, and a leftward swipe (negative dx) goes to the next item.
			if (Math.abs(dx) > getWidth() / 5f) {
				setSelection(dx < 0 ? position + 1 : position - 1);
			}
		}
		// Consumes every event, so the up event arrives here and can be compared with downX.
		return true;
	}

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
