/*
 * Edits one profile text field for MeBaseInfoActivity: the caller's extras name the field, give
 * its current value and say whether to use a taller box. The field name keys a map that supplies
 * the title label and a maximum length. Save returns the non-empty text in the "value" extra with
 * RESULT_OK, while back finishes without setting a result.
 */
package com.selririx.activity.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MeBaseInfoEditActivity extends BaseActivity {
	private EditText editField;
	private TextView txtTitle, btnSave;
	Bundle bundle;
	private String field;
	
	/**
	 * Holds two entries per field: the label under the field name and the maximum length, as a
	 * decimal string, under the name plus "_length".
	 */
	Map<String, String> fieldMap = new HashMap<String, String>();

	private Boolean setMinLine = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_baseinfo_edit);
		try {
			// The map must be filled before initData looks up the title and length; an unknown
			// field name makes the length parse throw, which is caught below and shown as a toast.
			initFieldMap();
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	private void initView() {
		editField = (EditText) findViewById(R.id.edit_my_baseinfo_field);
		txtTitle = (TextView) findViewById(R.id.txt_my_baseinfo_title);
		btnSave = (TextView) findViewById(R.id.btn_my_save_baseinfo);

	}

	private void initData() {

		bundle = getIntent().getExtras();
		field = bundle.getString("field");

		editField.setText(bundle.getString("value"));

		setMinLine = bundle.getBoolean("setMinLine");
		// The taller box gets a fixed height of 300 pixels and a 55 dp top margin converted to
		// pixels.
		if (setMinLine) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 300);
			int marginTop = dip2px(MeBaseInfoEditActivity.this, 55);
			params.setMargins(10, marginTop, 10, 0);
			editField.setLayoutParams(params);
		}

		Editable et = editField.getText();
		// Puts the cursor after the prefilled text.
		Selection.setSelection(et, et.length());

		txtTitle.setText("更改" + fieldMap.get(field));

		int maxLength = Integer.parseInt(fieldMap.get(field + "_length"));
		editField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = editField.getText().toString();
				// Empty input shows a toast naming the field and keeps the screen open without
				// returning a result.
				if (TextUtils.isEmpty(value)) {
					ToastUtils.makeTextShort(MeBaseInfoEditActivity.this, fieldMap.get(field) + "不能为空");
				} else {

					Intent rsIntent = new Intent();
					rsIntent.putExtra("value", value);

					setResult(RESULT_OK, rsIntent);
					finish();
				}
			}
		});
	}

	private void initFieldMap() {
		fieldMap.put("name", "姓名");
		fieldMap.put("nickName", "昵称");
		fieldMap.put("address", "家庭住址");
		fieldMap.put("sign", "个性签名");
		
		fieldMap.put("name_length", "30");
		fieldMap.put("nickName_length", "30");
		fieldMap.put("address_length", "150");
		fieldMap.put("sign_length", "100");
	}

	@Override
	public void back(View v) {
		this.finish();
	}
	
	/**
	 * Scales dp by display density and rounds to the nearest pixel, e.g. 55 dp at density 1.5
	 * gives 82.5 + 0.5 = 83.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
