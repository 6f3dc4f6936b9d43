/*
 * Adapts the library list view to the one-method listener. Both pull directions call the same
 * onRefresh, and each first records 1 or 2 in refreshType so the callback can tell the directions
 * apart. Pulling from the end is the mode set in the constructor and again whenever pulling is
 * re-enabled.
 */
package com.selririx.ex.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 旧版接口的上拉加载列表，建立在 lib 的 PullToRefreshListView 之上
 */
public class PullToRefreshListView extends com.selririx.android.lib.pulltorefresh.PullToRefreshListView {
	/** 1 下拉，2 上拉 */
	private int refreshType;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMode(Mode.PULL_FROM_END);
	}

	public void setOnRefreshListener(final PullToRefreshBase.OnRefreshListener listener) {
		super.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(com.selririx.android.lib.pulltorefresh.PullToRefreshBase<ListView> v) {
				// The type is set before calling out, so getRefreshType called inside onRefresh
				// already returns the new value.
				refreshType = 1;
				listener.onRefresh();
			}

			@Override
			public void onPullUpToRefresh(com.selririx.android.lib.pulltorefresh.PullToRefreshBase<ListView> v) {
				refreshType = 2;
				listener.onRefresh();
			}
		});
	}

	public int getRefreshType() {
		return refreshType;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		setMode(enabled ? Mode.PULL_FROM_END : Mode.DISABLED);
	}
}
