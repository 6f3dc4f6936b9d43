/*
 * One timestamp is shared by every caller in the process.
 */
package com.selririx.stools.util;

public class ClickUtils {
	private static long lastClickTime;

	/** 500毫秒内的第二次点击算作连击 */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < 500;
		// The timestamp is updated on every call, so each tap in a quick series keeps returning
		// true.
		lastClickTime = time;
		return fast;
	}
}
