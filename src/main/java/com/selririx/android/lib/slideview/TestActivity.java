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
		playView.setData(this.getDate());
	}
	
	public List<TitleImageEntify> getDate() {
		List<TitleImageEntify> list = new ArrayList<TitleImageEntify>();
		for(int i=0;i<3;i++) {
			if(i==0) {
				TitleImageEntify t = new TitleImageEntify();
				list.add(t);
			}
			if(i==1) {
				TitleImageEntify t = new TitleImageEntify();
				list.add(t);
			}
			if(i==2) {
				TitleImageEntify t = new TitleImageEntify();
				list.add(t);
			}
		}
		return list;
	}

}
