/*
 * Lists the strings from the items extra under the title extra, and returns the tapped string.
 */
package com.selririx.activity.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;

/**
 * 对话框样式的选项列表：extra items 为选项，title 为标题；选中后返回 value
 */
public class ContextMenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Kept so onItemClick can map a row position back to its string. Positions match because the
	 * adapter shows this same array in order.
	 */
	private String[] items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_context_menu);
		items = getIntent().getStringArrayExtra("items");
		fT(R.id.context_menu_title).setText(getIntent().getStringExtra("title"));
		fList(R.id.context_menu_list).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		fList(R.id.context_menu_list).setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Leaving any other way sets no result, so the caller gets RESULT_CANCELED without a
		// value.
		setResult(RESULT_OK, new Intent().putExtra("value", items[position]));
		finish();
	}
}
