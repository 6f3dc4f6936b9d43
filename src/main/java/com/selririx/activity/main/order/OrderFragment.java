/*
 * Sets up a three-page pager in which the titles order_title_unpaid, order_title_ing and
 * order_title_complete, in that order, switch to WaitPayFragment, UnderWayFragment and
 * DonePayFragment.
 */
package com.selririx.activity.main.order;

import com.selririx.activity.R;
import com.selririx.activity.base.PagerFragment;

/**
 * 订单标签：待付款、进行中、已完成三页
 */
public class OrderFragment extends PagerFragment {
	public OrderFragment() {
		super(R.layout.fragment_order, R.id.order_pager, new int[] { R.id.order_title_unpaid, R.id.order_title_ing,
				R.id.order_title_complete }, new WaitPayFragment(), new UnderWayFragment(), new DonePayFragment());
	}
}
