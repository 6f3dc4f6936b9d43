/*
 * Compound view that inflates a layout holding a ViewFlow and a CircleFlowIndicator. The
 * constructor binds an IndexImagePlayAdapter and the indicator to the flow, and setData supplies
 * entries and starts automatic cycling.
 */
package com.selririx.android.lib.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selririx.android.lib.R;

import java.util.List;

public class IndexImagePlayView extends LinearLayout {
	
	private IndexImagePlayAdapter adapter;
	
	private ViewFlow viewFlow;

	public IndexImagePlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.index_image_paly_layout, this);
		
		adapter = new IndexImagePlayAdapter(context);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAdapter(adapter);
		
		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(2000);
	}
	
	/**
	 * list must not be null, since its size is read. The side buffer is sized to the entry count
	 * before the first item is selected and the timer is started.
	 */
	public void setData(List<TitleImageEntity> list) {
		adapter.setData(list);
		viewFlow.setmSideBuffer(list.size());
		viewFlow.setSelection(0);
		viewFlow.startAutoFlowTimer();
	}

}
