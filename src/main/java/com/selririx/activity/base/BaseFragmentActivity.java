/*
 * Base for fragment-hosting activities. onCreate hides the title bar, runs the framework onCreate
 * and stores the shared application object, and the typed helpers cast the result of f, which
 * wraps findViewById. Unlike BaseActivity it gives no network warning, adds a ViewFlipper lookup
 * and has no back or login helpers.
 */
package com.selririx.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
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
import android.widget.ViewFlipper;

import com.selririx.application.SelririxApplication;
import com.selririx.ife.FindViewService;
import com.selririx.ife.ResourceService;

public class BaseFragmentActivity extends FragmentActivity implements FindViewService , ResourceService{
	
	public SelririxApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate and before any subclass's setContentView, because the
		// window feature must come before content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		app = SelririxApplication.getInstance(this);
	}

	@Override
	public View fView(int rid) {
		return null;
	}

	@Override
	public View f(int rid){
		// Null for an absent id; the casting helpers pass that null through and throw
		// ClassCastException on a view of another type.
		return (View)findViewById(rid);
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
		return (RadioGroup)f(rid);
	}
	
	public ViewFlipper fViewFlipper(int rid){
		return (ViewFlipper)f(rid);
	}
	
	@Override
	public String String(int rid){
		return getString(rid);
	}
	
	@Override
	public String[] getStringArray(int rid){
		return getResources().getStringArray(rid);
	}
}
