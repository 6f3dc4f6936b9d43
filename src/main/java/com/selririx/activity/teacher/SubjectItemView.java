/*
 * Row for one of a teacher's subjects. setData fills in the name, type and price and keeps the
 * entity and teacher data. The book button reads the chosen class way and lesson count. For a
 * logged-in user, it then replaces the host screen's teacher_home_container with an order
 * confirmation fragment built from these values.
 */
package com.selririx.activity.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.activity.pay.ConfirmCreateOrderFragment;
import com.selririx.application.SelririxApplication;
import com.selririx.entity.TeacherSubjectEntity;

/**
 * 老师的一个科目：类型与价格，选择上课方式与课时数后预约
 */
public class SubjectItemView extends LinearLayout implements View.OnClickListener {
	private TeacherSubjectEntity entity;
	private String teacherName;
	private String teacherId;

	public SubjectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.view_subject_item, this);
		findViewById(R.id.subject_item_book).setOnClickListener(this);
	}

	public void setData(TeacherSubjectEntity entity, String teacherName, String teacherId) {
		this.entity = entity;
		this.teacherName = teacherName;
		this.teacherId = teacherId;
		// Type "1" gives the 1对1 label and the 元/小时 suffix. Any other value, null included, gives
		// 小班 and 元/课时, e.g. a price of 120 shows 120元/课时.
		boolean oneToOne = "1".equals(entity.getType());
		((TextView) findViewById(R.id.subject_item_name)).setText(entity.getSubjectName());
		((TextView) findViewById(R.id.subject_item_type)).setText(oneToOne ? "1对1" : "小班");
		((TextView) findViewById(R.id.subject_item_price)).setText(entity.getPrice() + (oneToOne ? "元/小时" : "元/课时"));
	}

	@Override
	public void onClick(View v) {
		// The view must live in a BaseActivity context, because both the login call and the
		// fragment transaction depend on it.
		BaseActivity activity = (BaseActivity) getContext();
		// Guests are sent to login, and no order screen opens.
		if (!SelririxApplication.getInstance().isLogin()) {
			activity.openLogin();
			return;
		}
		RadioGroup way = (RadioGroup) findViewById(R.id.subject_item_way);
		// Uses the checked radio button's label as the class way, so one button must be checked
		// when the book button is tapped.
		String classWay = ((RadioButton) findViewById(way.getCheckedRadioButtonId())).getText().toString();
		String countText = ((EditText) findViewById(R.id.subject_item_count)).getText().toString();
		// An empty count field means one lesson; otherwise the text must parse as an int, e.g. "3"
		// gives 3.
		int count = countText.length() == 0 ? 1 : Integer.parseInt(countText);
		// Added to the back stack, so Back returns from the confirmation to this screen.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.teacher_home_container,
						new ConfirmCreateOrderFragment(entity, classWay, count, entity.getPrice(), teacherName, teacherId))
				.addToBackStack(null).commit();
	}
}
