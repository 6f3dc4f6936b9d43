/*
 * Demo activity that fills an IndexImagePlayView with three default TitleImageEntity objects.
 */
package com.selririx.android.lib.slideview;

import android.app.Activity;
import android.os.Bundle;

import com.selririx.android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity {

	private IndexImagePlayView playView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_layout);
		playView = (IndexImagePlayView) findViewById(R.id.play_view);
		playView.setData(this.getData());
	}
	
	/**
	 * Each loop pass matches exactly one branch, so the list holds three default-constructed
	 * entities.
	 */
	public List<TitleImageEntity> getData() {
		List<TitleImageEntity> list = new ArrayList<TitleImageEntity>();
		for(int i=0;i<3;i++) {
			if(i==0) {
				TitleImageEntity t = new TitleImageEntity();
				list.add(t);
			}
			if(i==1) {
				TitleImageEntity t = new TitleImageEntity();
				list.add(t);
			}
			if(i==2) {
				TitleImageEntity t = new TitleImageEntity();
				list.add(t);
			}
		}
		return list;
	}

}
