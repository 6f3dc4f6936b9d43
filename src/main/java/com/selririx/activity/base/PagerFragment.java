/*
 * Base for tabbed screens. A subclass supplies a layout, the id of a ViewPager in it, title view
 * ids and page fragments, matched by index. Tapping title i moves the pager to page i, and every
 * page change recolors the titles so the current one stands out. The adapter is set in a posted
 * runnable, while the page 0 coloring happens at once in onActivityCreated.
 */
package com.selririx.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selririx.activity.R;

/**
 * 分页显示几个Fragment，每页一个标题，点击标题翻到该页
 */
public abstract class PagerFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private final int layout;
	private final int pagerId;
	private final int[] titleIds;
	private final Fragment[] pages;
	private ViewPager pager;

	/**
	 * titleIds[i] belongs to pages[i]. The subclass creates the fragments once and the adapter
	 * hands out these same instances.
	 */
	protected PagerFragment(int layout, int pagerId, int[] titleIds, Fragment... pages) {
		this.layout = layout;
		this.pagerId = pagerId;
		this.titleIds = titleIds;
		this.pages = pages;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		for (int id : titleIds) {
			f(id).setOnClickListener(this);
		}
		pager = fV(pagerId);
		pager.setOnPageChangeListener(this);
		// the pages join the activity's FragmentManager once this fragment's own transaction is done
		pager.post(new Runnable() {
			@Override
			public void run() {
				// getFragmentManager() is the manager that holds this fragment, so the pages are
				// managed alongside it rather than as its children.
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
		// Marks the first title as current right away, since ViewPager does not report a selection
		// for its initial page.
		onPageSelected(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < titleIds.length; i++) {
			if (titleIds[i] == v.getId()) {
				pager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < titleIds.length; i++) {
			// Example with three titles and position 1: titles 0 and 2 get middle_grey and title 1
			// gets main_color.
			fT(titleIds[i]).setTextColor(getResources().getColor(i == position ? R.color.main_color : R.color.middle_grey));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
