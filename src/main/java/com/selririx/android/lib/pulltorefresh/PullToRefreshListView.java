/*
 * Supplies PullToRefreshBase with a ListView that has one hidden hint row above its items and one
 * below. isReadyForPullStart and isReadyForPullEnd report whether the list sits at its top or
 * bottom edge. onRefreshing shows the top hint while refreshing from the start, the bottom hint
 * while refreshing from the end, and neither otherwise. setAdapter, setOnItemClickListener and
 * setEmptyView pass through to the inner list.
 */
package com.selririx.android.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的ListView；列表自带一个头部和一个尾部（刷新提示）
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private TextView header;
	private TextView footer;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		header = hint(context);
		footer = hint(context);
		// Both rows are added as not selectable, and they count in the list's getCount, which
		// isReadyForPullEnd relies on.
		listView.addHeaderView(frame(context, header), null, false);
		listView.addFooterView(frame(context, footer), null, false);
		return listView;
	}

	/** A row that has no height while its hint is hidden, and still counts as shown. */
	private FrameLayout frame(Context context, View hint) {
		FrameLayout frame = new FrameLayout(context);
		frame.addView(hint);
		return frame;
	}

	private TextView hint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setText("正在加载…");
		hint.setVisibility(View.GONE);
		return hint;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = mRefreshableView;
		// True when the list has no children, or when position 0 (the header row) is the first
		// visible item and its top is not above the top padding. For example, with paddingTop 0, a
		// header top of -3 means three pixels are scrolled off, so a pull from the start is not
		// ready yet.
		return lv.getChildCount() == 0 || lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = mRefreshableView;
		int count = lv.getChildCount();
		// Mirrors the start check: the last position (the footer row) must be visible, and its
		// bottom must be at or above the inner bottom edge, height minus paddingBottom.
		return count == 0 || lv.getLastVisiblePosition() == lv.getCount() - 1
				&& lv.getChildAt(count - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
	}

	@Override
	protected void onRefreshing(boolean refreshing, boolean fromStart) {
		// At most one hint is visible at a time, and a call with refreshing false hides both.
		header.setVisibility(refreshing && fromStart ? View.VISIBLE : View.GONE);
		footer.setVisibility(refreshing && !fromStart ? View.VISIBLE : View.GONE);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public void setEmptyView(View emptyView) {
		// A view can have only one parent, so the empty view is detached first, then laid over the
		// list inside the wrapper and registered as the list's empty view.
		if (emptyView.getParent() != null) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		mRefreshableViewWrapper.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mRefreshableView.setEmptyView(emptyView);
	}
}
