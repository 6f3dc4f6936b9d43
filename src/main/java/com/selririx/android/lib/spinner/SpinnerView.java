/*
 * TextView that works as a drop-down. A click toggles a PopupWindow below it that holds a
 * ListView, and choosing a row reports the choice to an OnSpinnerSelectListener and closes the
 * popup. setAdapter must run before the first click, because it installs the list as the popup's
 * content. The view's own text is not changed here, so the listener must update it if needed.
 */
package com.selririx.android.lib.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selririx.android.lib.R;

public class SpinnerView extends TextView implements OnClickListener,OnItemClickListener{

    private PopupWindow popupWindow;
    private ListView listView;
    private OnSpinnerSelectListener listener;
    
	public SpinnerView(Context context) {
		super(context);
		init();
	}
	
	public SpinnerView(Context context,AttributeSet attrs) {
		super(context,attrs);
		init();
	}
	
	/**
	 * The popup width is set on the first global layout, when getWidth() returns the laid-out size
	 * instead of 0. The listener removes itself, so later size changes of this view are not copied
	 * to the popup.
	 */
	@SuppressWarnings("deprecation")
	private void init(){
	    listView = new ListView(getContext());
	    listView.setCacheColorHint(Color.TRANSPARENT);
	    listView.setSelector(R.drawable.spinner_selectable_background);
	    // A color resource is used as the divider drawable, drawn 1 pixel high.
	    listView.setDivider(getResources().getDrawable(R.color.item_line));
	    listView.setDividerHeight(1); 
	    listView.setVerticalScrollBarEnabled(false);
	    listView.setOnItemClickListener(this);
	    
	    popupWindow = new PopupWindow();
	    final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
	    viewTreeObserver.addOnGlobalLayoutListener(new OnGlobalLayoutListener() { 
	        @Override 
	        public void onGlobalLayout() { 
	            SpinnerView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
	            popupWindow.setWidth(SpinnerView.this.getWidth());
	        } 
	    });
	    popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); 
	    popupWindow.setFocusable(true); 
	    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE)); 
	    setOnClickListener(this);
	}
	
	
	public void setOnSpinnerSelectListener(OnSpinnerSelectListener listener){
	    this.listener = listener;
	}
	
	public void setAdapter(ListAdapter adapter){
	    listView.setAdapter(adapter);
	    popupWindow.setContentView(listView);
	}

	/**
	 * Toggles the popup, which drops down anchored to this view and is shifted up by 3 pixels.
	 */
	@Override
	public void onClick(View v) {
		if(popupWindow.isShowing()){
		    popupWindow.dismiss(); 
		}else{
		    popupWindow.showAsDropDown( SpinnerView.this, 0, -3); 
		}
	}
	
	/**
	 * The popup is dismissed whether or not a listener is set.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(listener!=null){
		    listener.onSpinnerItemClick(this,parent,view,position);
		}
		popupWindow.dismiss();
	}
	
	public interface OnSpinnerSelectListener{
	    public void onSpinnerItemClick(View spinnerView,AdapterView<?> parent, View view, int position);
	}
	
}
