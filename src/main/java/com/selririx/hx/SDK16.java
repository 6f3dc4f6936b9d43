/*
 * Wraps View.postOnAnimation, an API 16 call, so callers can guard it by version.
 */
package com.selririx.hx;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	public static void postOnAnimation(View view, Runnable r) {
		view.postOnAnimation(r);
	}
}
