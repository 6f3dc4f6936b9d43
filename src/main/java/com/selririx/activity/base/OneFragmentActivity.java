/*
 * Hosts a single fragment, created by the subclass's createFragment, in the activity_fragment
 * container.
 */
package com.selririx.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.selririx.activity.R;

/**
 * 有一个Fragment的Activity 包含返回按钮
 *
 */
public abstract class OneFragmentActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragment_fl_id_container);
		// After recreation, such as a rotation, the fragment manager has already restored the
		// fragment. createFragment therefore runs only on first creation, and no second copy is
		// added.
		if(fragment == null){
			fragment = createFragment();
			fm.beginTransaction()
				.add(R.id.fragment_fl_id_container, fragment)
				.commit();
		}
	}
	/**
	 * Called only when the container holds no fragment, and at most once per onCreate.
	 */
	protected abstract Fragment createFragment();
	
	/**
	 * 点击返回
	 * @param v
	 */
	public void back(View v) {
		finish();
	}
}
