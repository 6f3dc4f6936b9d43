/*
 * Gesture detector contract: MotionEvents go in through onTouchEvent, results go to the registered
 * OnGestureListener, and isScaling reports a scale in progress.
 */
package com.selririx.android.lib.uk.co.senab.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	public boolean isScaling();
	public boolean onTouchEvent(MotionEvent ev);
	public void setOnGestureListener(OnGestureListener listener);

}
