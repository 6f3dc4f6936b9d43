/*
 * Base for fragments, with the same typed view lookups and resource helpers as the activity bases.
 * onActivityCreated stores the host activity and the shared application object. Every lookup
 * searches the host activity's whole view tree, so the helpers and back need that callback to have
 * run first. back finishes the host, then hides the soft keyboard.
 */
package com.selririx.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selririx.application.SelririxApplication;
import com.selririx.ife.FindViewService;
import com.selririx.ife.ResourceService;

public class BaseFragment extends Fragment implements FindViewService , ResourceService{

	public SelririxApplication app;
	/**
	 * Null until onActivityCreated, so f and back throw NullPointerException if called earlier.
	 */
	public Activity activity;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		app = (SelririxApplication) SelririxApplication.getInstance(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View fView(int rid) {
		return f(rid);
	}

	@Override
	public View f(int rid){
		// Searches the host activity rather than this fragment's own view, so it can return a
		// matching id from anywhere in the activity's tree.
		return activity.findViewById(rid);
	}

	@Override
	public ImageView fI(int rid){
		return (ImageView)f(rid);
	}
	
	@Override
	public TextView fT(int rid) {
		return (TextView)f(rid);
	}

	@Override
	public LinearLayout fL(int rid) {
		return (LinearLayout)f(rid);
	}

	@Override
	public RelativeLayout fR(int rid) {
		return (RelativeLayout)f(rid);
	}

	@Override
	public ViewPager fV(int rid) {
		return (ViewPager)f(rid);
	}

	@Override
	public EditText fE(int rid) {
		return (EditText)f(rid);
	}

	@Override
	public AutoCompleteTextView fA(int rid) {
		return (AutoCompleteTextView)f(rid);
	}

	@Override
	public Spinner fS(int rid) {
		return (Spinner)f(rid);
	}

	@Override
	public ListView fList(int rid) {
		return (ListView)f(rid);
	}

	@Override
	public Button fB(int rid) {
		return (Button)f(rid);
	}

	@Override
	public CheckBox fC(int rid) {
		return (CheckBox)f(rid);
	}

	@Override
	public RadioButton fRadio(int rid) {
		return (RadioButton)f(rid);
	}
	
	@Override
	public RadioGroup fRadioGroup(int rid) {
		return (RadioGroup)fView(rid);
	}
	
	@Override
	public String String(int rid){
		// Fragment.getString needs the fragment to be attached to its activity.
		return getString(rid);
	}
	
	@Override
	public String[] getStringArray(int rid){
		return getResources().getStringArray(rid);
	}
	
	
	public void back(View v) {
		activity.finish();
		//隐藏输入法,防止再次录入页面因为有光标而弹出输入法
		InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = activity.getCurrentFocus();
		// Hides the keyboard from the focused view so it does not pop up when an input page is
		// entered again. With nothing focused there is no window token to use, so the step is
		// skipped.
		if (focusView != null) {
			inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
