/*
 * Builds, without showing it, a dialog holding only a spinner that Back cannot dismiss; the caller
 * shows and dismisses it.
 */
package com.selririx.android.lib.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingDialog {
	public static Dialog create(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(new ProgressBar(context));
		dialog.setCancelable(false);
		return dialog;
	}
}
