package com.selririx.activity.main.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;

/**
 * 订单标签：待付款、进行中、已完成三页
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private final Fragment[] pages = { new WaitPayFragment(), new UnderWayFragment(), new DonePayFragment() };
	private TextView[] titles;
	private ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titles = new TextView[] { fT(R.id.order_title_unpaid), fT(R.id.order_title_ing), fT(R.id.order_title_complete) };
		for (TextView t : titles) {
			t.setOnClickListener(this);
		}
		pager = fV(R.id.order_pager);
		pager.setOnPageChangeListener(this);
		// the pages join the activity's FragmentManager once this fragment's own transaction is done
		pager.post(new Runnable() {
			@Override
			public void run() {
				pager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
					@Override
					public Fragment getItem(int position) {
						return pages[position];
					}

					@Override
					public int getCount() {
						return pages.length;
					}
				});
			}
		});
		onPageSelected(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < titles.length; i++) {
			if (titles[i] == v) {
				pager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < titles.length; i++) {
			titles[i].setTextColor(getResources().getColor(i == position ? R.color.main_color : R.color.middle_grey));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
