/*
 * Listener contract that receives drag deltas, fling start points with velocities, and a scale
 * factor with its focal point.
 */
package com.selririx.android.lib.uk.co.senab.photoview.gestures;

public interface OnGestureListener {

	public void onDrag(float dx, float dy);
	public void onFling(float startX, float startY, float velocityX,
			float velocityY);
	public void onScale(float scaleFactor, float focusX, float focusY);

}
