/*
 * Dialog built in code: a vertical layout holding a title, optional content and a confirm button,
 * set up by chained setters that return the same dialog. Of the type constants, only PROGRESS_TYPE
 * changes anything. It adds a spinner above the title and hides the button.
 */
package com.selririx.android.lib.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selririx.android.lib.R;

/**
 * 提示框：0 普通，2 成功，3 警告，5 进度
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
	/**
	 * The constructor tests only for PROGRESS_TYPE, so 0, 2, 3 and any other value build the same
	 * layout.
	 */
	public static final int NORMAL_TYPE = 0;
	public static final int SUCCESS_TYPE = 2;
	public static final int WARNING_TYPE = 3;
	public static final int PROGRESS_TYPE = 5;

	private final TextView titleText;
	private final TextView contentText;
	private final Button confirmButton;
	private OnSweetClickListener confirmListener;

	public SweetAlertDialog(Context context, int type) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The padding is 40 raw pixels, not scaled for screen density.
		layout.setPadding(40, 40, 40, 40);
		titleText = new TextView(context);
		contentText = new TextView(context);
		// The content stays hidden until setContentText is called, so a dialog with only a title
		// has no empty gap.
		contentText.setVisibility(View.GONE);
		confirmButton = new Button(context);
		confirmButton.setId(R.id.confirm_button);
		confirmButton.setText(android.R.string.ok);
		confirmButton.setOnClickListener(this);
		if (type == PROGRESS_TYPE) {
			layout.addView(new ProgressBar(context));
			confirmButton.setVisibility(View.GONE);
		}
		layout.addView(titleText);
		layout.addView(contentText);
		layout.addView(confirmButton);
		setContentView(layout);
	}

	public SweetAlertDialog setTitleText(String text) {
		titleText.setText(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		contentText.setText(text);
		contentText.setVisibility(View.VISIBLE);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		// With a listener set, the dialog stays open unless the listener dismisses it. Without
		// one, the button just closes the dialog.
		if (confirmListener != null) {
			confirmListener.onClick(this);
		} else {
			dismiss();
		}
	}

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}
}
