/* Stand-in for xUtils 2.x LogUtils (the library is not served here): writes to android.util.Log. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	public static void e(String msg) {
		Log.e("selririx", String.valueOf(msg));
	}
}
