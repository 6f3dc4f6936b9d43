/*
 * Holds only a callback interface with one no-argument refresh method.
 */
package com.selririx.ex.pull;

/**
 * 旧版上拉刷新接口，实现见 com.selririx.android.lib.pulltorefresh
 */
public class PullToRefreshBase {
	public interface OnRefreshListener {
		void onRefresh();
	}
}
