/*
 * Declares lookups that take an integer view id and return a view. There is one method per return
 * type, from a plain View to widgets such as Button, EditText, ListView, RadioGroup, Spinner and
 * ViewPager, so each caller gets the widget type it needs without casting the result itself.
 */
package com.selririx.ife;

import android.support.v4.view.ViewPager;
import android.view.View;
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

/**
 * findview的实现方式统一为便于管理的方式
 */
public interface FindViewService
{
    View f(int id);

    AutoCompleteTextView fA(int id);

    Button fB(int id);

    CheckBox fC(int id);

    EditText fE(int id);

    ImageView fI(int id);

    LinearLayout fL(int id);

    ListView fList(int id);

    RelativeLayout fR(int id);

    RadioButton fRadio(int id);

    RadioGroup fRadioGroup(int id);

    Spinner fS(int id);

    TextView fT(int id);

    ViewPager fV(int id);

    View fView(int id);
}
