/*
 * Collects a teacher-search filter from this screen and returns it to the caller as a JSON string.
 * Most controls write into the shared params object as soon as they are used: the price and status
 * radio rows, the media and auth checkboxes, and the status and class-time checkbox lists. Sex and
 * subject are read only when the complete button is pressed. The subject comes from a second
 * screen started for a result, and its keyword is shown in tv_subName before being copied into
 * params. Complete returns RESULT_OK with params under "value", the no-preference row returns the
 * literal "nocare", and back returns RESULT_CANCELED.
 */
package com.selririx.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.activity.AllSubjectActivity;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Constants;

import java.util.ArrayList;
import java.util.List;

public class TeacherListFilterActivity extends BaseActivity implements
		OnClickListener {
	private RadioGroup radio_group_sex;
	/**
	 * Accumulates every filter choice. Keys are written on each interaction and never removed
	 * here, so a box that is checked and then unchecked leaves its key with 0 rather than absent.
	 */
	private JSONObject params = new JSONObject();
	private RelativeLayout layout_sub, layout_nocare,
			layout_video, layout_photo, layout_voice, layout_auth;
	private TextView tv_sub, tv_subName;
	private CheckBox cbox_video, cbox_photo, cbox_voice, cbox_auth;
	private Button btn_complete;
	private LinearLayout layout_price1, layout_price2, layout_status1,
			layout_status2;
	/**
	 * Hold the label texts of the checked status and class-time checkboxes in the order they were
	 * checked. Each list is serialized whole into params after every change.
	 */
	private List<String> statusList = new ArrayList<String>();
	private List<String> classtimeList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_list_filter);

		// If the layout does not match the nesting these methods cast to, for example a wrong view
		// type or a missing child, the exception lands here. The screen then stays open, and the
		// user sees only a toast.
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	private void initView() {
		tv_subName = (TextView) findViewById(R.id.c_listfilter_subject_name);

		layout_nocare = fR(R.id.layout_nocare);
		layout_video = fR(R.id.layout_video);
		layout_photo = fR(R.id.layout_photo);
		layout_voice = fR(R.id.layout_voice);
		layout_auth = fR(R.id.layout_auth);
		layout_nocare.setOnClickListener(this);
		layout_video.setOnClickListener(this);
		layout_photo.setOnClickListener(this);
		layout_voice.setOnClickListener(this);
		layout_auth.setOnClickListener(this);

		layout_sub = (RelativeLayout) findViewById(R.id.layout_as_subject);
		layout_sub.setOnClickListener(this);

		tv_sub = (TextView) findViewById(R.id.c_listfilter_subject);
		cbox_video = fC(R.id.cbox_video);
		cbox_photo = fC(R.id.cbox_photo);
		cbox_voice = fC(R.id.cbox_voice);
		cbox_auth = fC(R.id.cbox_auth);

		layout_price1 = fL(R.id.layout_price1);
		layout_price2 = fL(R.id.layout_price2);
		// Must run after both price containers are assigned, because it walks them in parallel.
		setRadioGroup();

		btn_complete = fB(R.id.btn_complete);
		btn_complete.setOnClickListener(this);
		radio_group_sex = fRadioGroup(R.id.radio_group_sex);

		layout_status1 = fL(R.id.layout_status1);
		layout_status2 = (LinearLayout) findViewById(R.id.filter_layout_status2);
		// Must run after both status containers are assigned, for the same reason as
		// setRadioGroup.
		setStatusRadioGroup();
	}

	/**
	 * Pairs the i-th child of layout_status1 with the i-th child of layout_status2. Each child
	 * must be a LinearLayout whose first child is the RadioButton, and layout_status2 needs at
	 * least as many children as layout_status1. All collected buttons then act as one exclusive
	 * group across both columns.
	 */
	private void setStatusRadioGroup() {
		int c1 = layout_status1.getChildCount();
		final ArrayList<RadioButton> rList = new ArrayList<RadioButton>();
		for (int i = 0; i < c1; i++) {
			// 获取第一层
			LinearLayout sl1 = (LinearLayout) layout_status1.getChildAt(i);
			LinearLayout sl2 = (LinearLayout) layout_status2.getChildAt(i);
			RadioButton r1 = (RadioButton) sl1.getChildAt(0);
			rList.add(r1);
			RadioButton r2 = (RadioButton) sl2.getChildAt(0);
			rList.add(r2);
		}
		for (final RadioButton r : rList) {
			r.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					RadioButton b = (RadioButton) v;
					// Writes the single chosen text under "status". processStatus writes a JSON
					// array under the same key, so whichever ran last decides the value that is
					// returned.
					params.put("status", b.getText().toString());
					unselectRadio(rList, b);
				}
			});
		}
	}

	/**
	 * Same pairing and grouping as setStatusRadioGroup, applied to the price containers. The
	 * chosen button's text is stored under "price".
	 */
	private void setRadioGroup() {
		int c1 = layout_price1.getChildCount();
		final ArrayList<RadioButton> rList = new ArrayList<RadioButton>();
		for (int i = 0; i < c1; i++) {
			// 获取第一层
			LinearLayout sl1 = (LinearLayout) layout_price1.getChildAt(i);
			LinearLayout sl2 = (LinearLayout) layout_price2.getChildAt(i);
			RadioButton r1 = (RadioButton) sl1.getChildAt(0);
			rList.add(r1);
			RadioButton r2 = (RadioButton) sl2.getChildAt(0);
			rList.add(r2);
		}
		for (final RadioButton r : rList) {
			r.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					RadioButton b = (RadioButton) v;
					params.put("price", b.getText().toString());
					unselectRadio(rList, b);
				}
			});
		}
	}

	/**
	 * Unchecks every button whose text differs from b, and leaves b as the click set it. Matching
	 * is by text, so two buttons with the same label would stay checked together.
	 */
	public void unselectRadio(ArrayList<RadioButton> rList, RadioButton b) {
		for (RadioButton r : rList) {
			if (!r.getText().equals(b.getText())) {
				r.setChecked(false);
			}
		}
	}

	/**
	 * Maps a checkbox to its param. The four media/auth boxes store 1 or 0 from the current
	 * checked state. The numbered status and class-time boxes add or remove their label in a list.
	 * The state is read after the toggle, so a caller must change the box first, as onClick does.
	 */
	public void clickCheckbox(View v) {
		CheckBox cbox = (CheckBox) v;
		boolean b = cbox.isChecked();
		String val = cbox.getText().toString();
		switch (cbox.getId()) {

		case R.id.cbox_video:
			params.put("haveVideo", b ? 1 : 0);
			break;

		case R.id.cbox_photo:
			params.put("havePhoto", b ? 1 : 0);
			break;

		case R.id.cbox_voice:
			params.put("haveVoice", b ? 1 : 0);
			break;

		case R.id.cbox_auth:
			params.put("haveAuth", b ? 1 : 0);
			break;
		case R.id.cbox_status_1:
			processStatus(b, val);
			break;
		case R.id.cbox_status_2:
			processStatus(b, val);
			break;
		case R.id.cbox_status_3:
			processStatus(b, val);
			break;
		case R.id.cbox_status_4:
			processStatus(b, val);
			break;
		case R.id.cbox_classtime_1:
			processClassTime(b, val);
			break;
		case R.id.cbox_classtime_2:
			processClassTime(b, val);
			break;
		case R.id.cbox_classtime_3:
			processClassTime(b, val);
			break;
		case R.id.cbox_classtime_4:
			processClassTime(b, val);
			break;
		case R.id.cbox_classtime_5:
			processClassTime(b, val);
			break;
		case R.id.cbox_classtime_6:
			processClassTime(b, val);
			break;
		case R.id.cbox_classtime_7:
			processClassTime(b, val);
			break;
		}
	}

	/**
	 * Checking adds the label and unchecking removes its first occurrence. Example: check A, check
	 * B, then uncheck A, and "status" becomes ["B"].
	 */
	private void processStatus(boolean b, String val) {
		if (b) {
			statusList.add(val);
		} else {
			statusList.remove(val);
		}
		params.put("status", JSON.toJSON(statusList));
	}

	/**
	 * Same add/remove logic as processStatus, kept in a separate list and written under
	 * "classtime".
	 */
	private void processClassTime(boolean b, String val) {
		if (b) {
			classtimeList.add(val);
		} else {
			classtimeList.remove(val);
		}
		params.put("classtime", JSON.toJSON(classtimeList));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_complete:
			// getCheckedRadioButtonId returns -1 when nothing is selected, and in that case no
			// "sex" key is sent.
			int sid = radio_group_sex.getCheckedRadioButtonId();
			if (-1 != sid) {
				RadioButton rb = fRadio(sid);
				params.put("sex", rb.getText().toString());
			}
			// An empty subject label means no subject was picked, so neither key is set. Otherwise
			// the same text goes under both "subjectName" and "name".
			if (tv_subName.getText().toString().length() != 0) {
				params.put("subjectName", tv_subName.getText().toString());
				params.put("name", tv_subName.getText().toString());
			}
			Intent rIntent = new Intent();
			// The whole filter travels as one JSON string, which the caller reads from the "value"
			// extra.
			rIntent.putExtra("value", params.toJSONString());
			setResult(RESULT_OK, rIntent);
			finish();
			break;
		case R.id.layout_nocare:
			Intent nIntent = new Intent();
			// Sends the plain string "nocare" in place of JSON, so the caller must tell it apart
			// from a JSON object string.
			nIntent.putExtra("value", "nocare");
			setResult(RESULT_OK, nIntent);
			finish();
			break;
		case R.id.layout_as_subject:
			Intent i = new Intent(this, AllSubjectActivity.class);
			i.putExtra("isFinish", true);
			// The chosen subject comes back through onActivityResult under this same request code.
			this.startActivityForResult(i, Constants.LIST_FIFLTER_SUBJECT);
			break;
		case R.id.layout_video:
			// Tapping the row flips its checkbox first, and clickCheckbox then records the new
			// state in params.
			cbox_video.setChecked(cbox_video.isChecked() ? false : true);
			clickCheckbox(cbox_video);
			break;
		case R.id.layout_photo:
			cbox_photo.setChecked(cbox_photo.isChecked() ? false : true);
			clickCheckbox(cbox_photo);
			break;
		case R.id.layout_voice:
			cbox_voice.setChecked(cbox_voice.isChecked() ? false : true);
			clickCheckbox(cbox_voice);
			break;
		case R.id.layout_auth:
			cbox_auth.setChecked(cbox_auth.isChecked() ? false : true);
			clickCheckbox(cbox_auth);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constants.LIST_FIFLTER_SUBJECT:
				// An empty or missing keyword leaves the previous subject label unchanged, and so
				// also leaves unchanged what complete will send.
				String value = data.getStringExtra("keyword");
				if (!TextUtils.isEmpty(value)) {
					tv_sub.setText("已选科目：  ");
					tv_subName.setText(value);
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void back(View v) {
		// Cancels without returning any filter, so the params built so far are discarded.
		this.setResult(RESULT_CANCELED);
		finish();
	}
}
