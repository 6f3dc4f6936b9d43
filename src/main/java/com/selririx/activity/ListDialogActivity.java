/*
 * Lists the string array passed as "list_item" and returns the tapped row's text as "itemValue"
 * with RESULT_OK. A touch that no view handles closes it without setting a result.
 */
package com.selririx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selririx.activity.base.BaseActivity;
import com.selririx.android.lib.utils.ToastUtils;

public class ListDialogActivity extends BaseActivity {
	
	private ListView list ; 
	
	private ArrayAdapter<String> adapter;
	
	private String[] items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_dialog);
		try {
			initView();
		} catch (Exception e) {
			ToastUtils.makeTextShort(this, R.string.page_init_error);
		}
	}

	public void initView() throws Exception {
		// Throws when the intent has no extras, since getExtras() is then null; onCreate catches
		// this and shows the init-error toast.
		items = getIntent().getExtras().getStringArray("list_item");
		list = fList(R.id.item_list_view);
		adapter = new ArrayAdapter<String>(this, R.layout.list_dialog_item ,R.id.item_label, items);
		list.setAdapter(adapter);
	}
	
	public void selectItem(View v){
		TextView t= (TextView)v.findViewById(R.id.item_label);
		Intent data = new Intent(); 
		data.putExtra("itemValue", t.getText());
		setResult(RESULT_OK, data);
		finish();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent gets only touches that no view consumed, so a tap outside the rows
		// finishes with the default RESULT_CANCELED.
		finish();
		return true;
	}
	
}
