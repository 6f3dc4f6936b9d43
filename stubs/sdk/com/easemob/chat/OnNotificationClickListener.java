/* Stand-in for the Easemob chat SDK 2.x (not served here): the notification click hook. */
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
	Intent onNotificationClick(EMMessage message);
}
