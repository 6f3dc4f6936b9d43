/*
 * Drives the five-tab bottom bar, holding one fragment per tab. On each switch, a single
 * transaction hides the previous fragment and shows the chosen one, adding it instead on its first
 * visit. The matching icon and label are then marked selected and every label is recoloured. The
 * icons and texts arrays are indexed in step with the fragments, so each needs at least five views
 * in tab order.
 */
package com.selririx.ex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.activity.main.HomeFragment;
import com.selririx.activity.main.me.MeFragment;
import com.selririx.activity.main.message.MessageFragment;
import com.selririx.activity.main.order.OrderFragment;
import com.selririx.activity.main.schedule.ScheduleFragment;

/**
 * 首页底部的五个标签：0 课表，1 订单，2 首页，3 消息，4 我的
 */
public class ExTabInfo {
	private final FragmentActivity activity;
	private final int containerId;
	private final ImageView[] icons;
	private final TextView[] texts;
	private final Fragment[] fragments = { new ScheduleFragment(), new OrderFragment(), new HomeFragment(),
			new MessageFragment(), new MeFragment() };
	/**
	 * -1 means no tab is shown yet, so the first setCurrent call skips the hide step.
	 */
	private int current = -1;

	public ExTabInfo(FragmentActivity activity, int containerId, ImageView[] icons, TextView[] texts, int current) {
		this.activity = activity;
		this.containerId = containerId;
		this.icons = icons;
		this.texts = texts;
		setCurrent(current);
	}

	public void setCurrent(int index) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments[current]);
		}
		// Later visits show the already-added fragment instead of adding it again, so its views
		// and state are kept.
		if (fragments[index].isAdded()) {
			ft.show(fragments[index]);
		} else {
			ft.add(containerId, fragments[index]);
		}
		ft.commit();
		current = index;
		for (int i = 0; i < fragments.length; i++) {
			icons[i].setSelected(i == index);
			texts[i].setSelected(i == index);
			texts[i].setTextColor(activity.getResources().getColor(i == index ? R.color.main_color : R.color.middle_grey));
		}
	}

	public Fragment getFragment(int index) {
		return fragments[index];
	}
}
