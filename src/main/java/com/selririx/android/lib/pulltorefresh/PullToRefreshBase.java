/*
 * Wraps a view made by a subclass in a FrameLayout and turns vertical drags past the content's
 * edges into refresh callbacks. onInterceptTouchEvent takes over a gesture once it moves past
 * touch slop in a permitted direction while the subclass reports the content at that edge.
 * onTouchEvent then decides what happens on release. A refresh sets the refreshing flag, which
 * blocks all gestures until onRefreshComplete is called.
 */
package com.selririx.android.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 下拉刷新 / 上拉加载：在顶部继续下拉，或在底部继续上拉，超过阈值松手即回调
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Which pull directions are allowed; DISABLED turns off both interception and touch handling.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected final T mRefreshableView;
	protected final FrameLayout mRefreshableViewWrapper;
	/**
	 * By default only pulling down from the top is allowed.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private boolean beingDragged;
	private float downY;
	private final int touchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Called from this constructor, so a subclass's implementation runs before that subclass's
		// own fields are initialized and must not rely on them.
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mRefreshableViewWrapper, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** 刷新开始（fromStart：下拉）或结束（refreshing为false）时更新提示 */
	protected abstract void onRefreshing(boolean refreshing, boolean fromStart);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Callers must call this after a refresh finishes; until then every touch is ignored.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		onRefreshing(false, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive dy means the finger moved down. A drag only counts in a direction the
			// mode permits, and only when the content is at that edge.
			float dy = ev.getY() - downY;
			beingDragged = dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()
					|| dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd();
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			beingDragged = false;
			float dy = event.getY() - downY;
			// Release needs more than four times the slop; e.g. with a slop of 8 px the drag must
			// exceed 32 px. A shorter drag ends without a refresh.
			boolean down = dy > touchSlop * 4 && mode.permitsPullFromStart() && isReadyForPullStart();
			boolean up = dy < -touchSlop * 4 && mode.permitsPullFromEnd() && isReadyForPullEnd();
			// Without a listener nothing is marked as refreshing, so touches keep working.
			if ((down || up) && listener != null) {
				refreshing = true;
				onRefreshing(true, down);
				if (down) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		// Returns true so the rest of the gesture's events keep coming here.
		return true;
	}
}
