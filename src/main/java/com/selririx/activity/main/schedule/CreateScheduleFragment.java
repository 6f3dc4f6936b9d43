/*
 * Lets the user pick a subject and an hour range for one day, and returns the result as a
 * WeekViewEvent. Setup reads the day, the start and end hour and an optional subject name from the
 * host activity's intent extras. It uses them to place the range bar thumbs and fill the two hour
 * labels. A listener keeps the labels in step with the bar, and submitting parses the labels
 * rather than the bar. On a valid submit, the event and the repeat checkbox go into the activity
 * result and the activity finishes.
 */
package com.selririx.activity.main.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.android.lib.rangebar.RangeBar;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.android.lib.weekview.WeekViewEvent;

import java.util.Calendar;

public class CreateScheduleFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the subject picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_SELECT_SUBJECT = 1;
    /**
     * Hours on the bar run from MIN_HOUR to MAX_HOUR, and a thumb index is the hour minus
     * MIN_HOUR.
     */
    private static final int MAX_HOUR = 24;
    private static final int MIN_HOUR = 6;
    private static final int UNUSER_HOUR = 6;
    /**
     * Length in hours of the range proposed when the caller passes the same start and end hour.
     */
    private static final int DEFAULT_ADD_TIME = 2;

    private TextView time_date;
    private RelativeLayout choose_course;
    private TextView subject_name;

    private Button kb_submit;
    private RangeBar time_rangebar;
    private TextView start_hour;
    private TextView end_hour;
    private CheckBox use_for;

    private int year;
    private int month;
    private int date;
    private int hour;
    private int endHour;
    private String name;

    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_create, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception during setup is logged and shown as a short toast instead of ending the
        // screen. One example is a NullPointerException when the intent carries no extras.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
        }
    }

    private void initView() {
        // The hour extras are display hours counted from MIN_HOUR upward. Schedule_Month is
        // one-based, and createWeekViewEvent subtracts one from it later.
        this.bundle = activity.getIntent().getExtras();
        this.year = bundle.getInt("Schedule_Year");
        this.month = bundle.getInt("Schedule_Month");
        this.date = bundle.getInt("Schedule_Day");
        this.hour = bundle.getInt("Schedule_Hour");
        this.endHour = bundle.getInt("Schedule_endHour");
        this.name = bundle.getString("Schedule_Name");
        this.time_rangebar = (RangeBar) f(R.id.time_rangebar);
        // 19 ticks give indices 0 to 18, which is hours 6 to 24.
        this.time_rangebar.setTickCount(19);
        this.time_rangebar.setDuplicateParentStateEnabled(true);

        this.time_rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Each label shows its thumb index plus MIN_HOUR, so index 2 reads 8. createKb
                // parses these labels, so they are the source of the submitted hours.
                CreateScheduleFragment.this.start_hour.setText(leftThumbIndex + MIN_HOUR + "");
                CreateScheduleFragment.this.end_hour.setText(rightThumbIndex + MIN_HOUR + "");
            }
        });

        this.time_date = fT(R.id.time_date);
        // Appends the chosen day to the layout's hint as year-month-day, using the one-based
        // month.
        this.time_date.setHint(time_date.getHint() + " " + year + "-" + month + "-" + date);

        this.start_hour = fT(R.id.start_hour);
        this.end_hour = fT(R.id.end_hour);

        this.start_hour.setText(hour + "");

        // An equal start and end hour means no range was chosen yet, so a range of
        // DEFAULT_ADD_TIME hours is proposed, capped at MAX_HOUR. Hour 10 gives 10 to 12 (indices
        // 4 and 6). Hour 23 gives 23 to 24 (indices 17 and 18).
        if (hour == endHour) {
            if ((MAX_HOUR - hour) < DEFAULT_ADD_TIME) {
                this.end_hour.setText(MAX_HOUR + "");
                this.time_rangebar.setThumbIndices(hour - MIN_HOUR, MAX_HOUR - MIN_HOUR);
            } else {
                this.end_hour.setText((hour + DEFAULT_ADD_TIME) + "");
                this.time_rangebar.setThumbIndices((hour - MIN_HOUR), (hour + DEFAULT_ADD_TIME) - MIN_HOUR);
            }
        } else {
            // A given range is shown as passed; for example, 8 to 11 puts the thumbs at indices 2
            // and 5.
            this.end_hour.setText(endHour + "");
            this.time_rangebar.setThumbIndices((hour - MIN_HOUR), endHour - MIN_HOUR);
        }

        this.choose_course = fR(R.id.choose_course);
        this.choose_course.setOnClickListener(this);
        this.subject_name = fT(R.id.subject_name);
        // A passed name fills the label. Otherwise the label keeps its layout text, which createKb
        // tests for emptiness.
        if (!TextUtils.isEmpty(name)) {
            this.subject_name.setText(name);
        }
        this.kb_submit = (Button) f(R.id.kb_submit);
        this.kb_submit.setOnClickListener(this);

        this.use_for = (CheckBox) f(R.id.use_for);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_course:
                app.openFragment(activity, BaseCourseFragment.class.getName(), REQUEST_SELECT_SUBJECT);
                break;
            case R.id.kb_submit:
                // The button is disabled before validation so repeated taps cannot submit twice.
                // createKb enables it again only when validation fails, because success finishes
                // the activity.
                kb_submit.setEnabled(false);
                createKb();
                break;
        }
    }

    public void createKb() {
        if (TextUtils.isEmpty(this.subject_name.getText())) {
            ToastUtils.makeTextShort(activity, "请选择科目");
            kb_submit.setEnabled(true);
        } else {
            // The labels hold plain integers, set either here or by the range bar listener.
            int startHour = Integer.parseInt(this.start_hour.getText() + "");
            int endHour = Integer.parseInt(this.end_hour.getText() + "");
            // A zero-length range is rejected, and the user stays on the screen.
            if (startHour == endHour) {
                ToastUtils.makeTextCenterShort(activity, "请选择一个时间段");
                kb_submit.setEnabled(true);
            } else {
                WeekViewEvent event = createWeekViewEvent(this.subject_name.getText() + "", startHour, endHour);
                Intent data = new Intent();
                data.putExtra("aNewWeekViewEvent", event);
                // When this flag is true, the schedule screen repeats the event over 30 days.
                data.putExtra("useAMonth", use_for.isChecked());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }

    /**
     * Builds the event on the chosen day with both hours shifted back by MIN_HOUR. For example, 8
     * to 10 becomes HOUR_OF_DAY 2 to 4, and an end of 24 becomes 18.
     */
    public WeekViewEvent createWeekViewEvent(String subjectName, int leftHour, int rightHour) {
        Calendar startTime = Calendar.getInstance();
        // hours are stored shifted back by the first displayed hour
        startTime.set(Calendar.HOUR_OF_DAY, leftHour - MIN_HOUR);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the one-based month from the extras is reduced by
        // one.
        startTime.set(Calendar.MONTH, month - 1);
        startTime.set(Calendar.DAY_OF_MONTH, date);
        // The clone already carries the year, day and minute of the start, so mainly the hour has
        // to change.
        Calendar endTime = (Calendar) startTime.clone();
        endTime.set(Calendar.HOUR_OF_DAY, rightHour - MIN_HOUR);
        endTime.set(Calendar.MONTH, month - 1);
        // The current time in milliseconds serves as the event id, and the color is looked up by
        // subject name.
        WeekViewEvent mEvent = new WeekViewEvent(System.currentTimeMillis(), subjectName, startTime, endTime);
        mEvent.setColor(app.getSubjectColor(subjectName));
        return mEvent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty or missing value leaves the current subject as it was.
        if (requestCode == REQUEST_SELECT_SUBJECT) {
            if (data != null) {
                String value = data.getStringExtra("value");
                if (!TextUtils.isEmpty(value)) {
                    this.subject_name.setText(value);
                }
            }
        }
    }

}
