/*
 * Hosts one fragment whose class name comes from the fragment_classname intent extra. Results of
 * requests that the activity itself started are passed on to that fragment.
 */
package com.selririx.activity.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selririx.activity.R;

/**
 * 显示 fragment_classname 指定的Fragment；Activity直接发起的请求，其结果交给该Fragment
 */
public class MainFragmentActivity extends OneFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return Fragment.instantiate(this, getIntent().getStringExtra("fragment_classname"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The support library puts a nonzero value in the upper 16 bits of codes from requests
		// started by a fragment. Only codes below 65536 came from the activity, e.g. 5 >> 16 = 0,
		// and those go to the fragment in fragment_fl_id_container.
		if ((requestCode >> 16) == 0) {
			getSupportFragmentManager().findFragmentById(R.id.fragment_fl_id_container)
					.onActivityResult(requestCode, resultCode, data);
		}
	}
}
