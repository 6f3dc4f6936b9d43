/*
 * Activity shown as a photo-source chooser. Its buttons start the camera or an image picker for a
 * result, and whatever comes back is merged into the Intent that started this activity and
 * returned with result code 1. Touches that no view consumes close it, while the content layout
 * swallows its own taps and shows a hint toast instead. Cancel simply finishes.
 */
package com.selririx.android.lib.selectimage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selririx.android.lib.R;

public class SelectPicPopupWindow extends Activity implements OnClickListener {
	private Button takePhoto, pickPhoto, cancel;
	private LinearLayout popLayout;
	/**
	 * The launching Intent, reused to carry the result, so extras the caller put into it travel
	 * back together with the chosen image.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		intent = getIntent();
		takePhoto = (Button) findViewById(R.id.take_photo);
		pickPhoto = (Button) findViewById(R.id.pick_photo);
		cancel = (Button) findViewById(R.id.cancel);
		popLayout = (LinearLayout) findViewById(R.id.pop_layout);
		// Because the layout is clickable, it consumes taps inside it, so they never reach
		// onTouchEvent and do not close the window.
		popLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
			}
		});
		cancel.setOnClickListener(this);
		pickPhoto.setOnClickListener(this);
		takePhoto.setOnClickListener(this);
	}

	/**
	 * Activity.onTouchEvent runs only for touches that no view handled, that is, touches outside
	 * the content, so any such touch closes the chooser.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * Both request codes are handled alike, and a non-OK result leaves the chooser open. Result
	 * code 1 equals RESULT_FIRST_USER, not RESULT_OK, so callers must test for 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (data.getExtras() != null) {
				intent.putExtras(data.getExtras());
			}
			if (data.getData() != null) {
				intent.setData(data.getData());
			}
			setResult(1, intent);
			finish();
		}
	}

	/**
	 * The local Intent shadows the field, so the launching Intent stays untouched until a result
	 * arrives. A click on any other view, which here is cancel, finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		if (v == takePhoto) {
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v == pickPhoto) {
			try {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 2);
			} catch (ActivityNotFoundException anfe) {
			}
		} else {
			finish();
		}
	}
}
