/*
 * Shows the user's timetable in a WeekView and keeps all events in one JSON object, keyed by year
 * and month and saved per user through ShareUtils. The view pulls each month's events through
 * onMonthChange. Tapping empty space opens CreateScheduleFragment, and tapping or long-pressing an
 * event opens an edit/delete menu. Results return through onActivityResult, and draw merges new or
 * edited events into each day by subject and hour section, then saves and redraws. editEvent ties
 * a menu answer to its event, so the menu must be opened before its result is handled.
 */
package com.selririx.activity.main.schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.activity.base.MainFragmentActivity;
import com.selririx.activity.main.message.ContextMenuActivity;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.android.lib.utils.Section;
import com.selririx.android.lib.utils.SectionUtils;
import com.selririx.android.lib.utils.ShareUtils;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.android.lib.weekview.WeekView;
import com.selririx.android.lib.weekview.WeekViewEvent;
import com.selririx.stools.util.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScheduleFragment extends BaseFragment implements WeekView.EventClickListener, WeekView.MonthChangeListener,
        WeekView.EventLongPressListener, View.OnClickListener, WeekView.EmptyViewClickListener {

    /**
     * These request codes tell onActivityResult whether a result comes from the editor for a new
     * event, the editor for an existing event or the option menu.
     */
    private static final int SCHEDULE_TRUN_TO_CREATE = 10;
    private static final int SCHEDULE_TRUN_TO_MODIFY = 11;
    private static final int REQUEST_CODE_OPTIONS = 12;

    /**
     * Added back to stored hours before they go to the editor, which works in display hours from 6
     * upward.
     */
    private static final int UNUSER_HOUR = 6;

    private WeekView mWeekView;
    /**
     * Preferences key under which the whole schedule is saved; initView makes it per user.
     */
    private String kb_data_key;

    /**
     * Maps a "year_l_month" key to that month's events, which become a JSON array string once
     * written back. It is replaced when the saved data loads.
     */
    private JSONObject map = new JSONObject();
    /**
     * Event the menu was last opened for. The edit and delete paths find it by name and exact
     * start and end time.
     */
    private WeekViewEvent editEvent = new WeekViewEvent();
    /**
     * Menu labels: the first one means edit, and any other answer is treated as delete.
     */
    private String[] options = new String[] { "编辑课程", "删除课程" };

    private TextView toToday;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            initView();
            // Loading needs kb_data_key, so initView has to run first.
            getUserScheduleFData();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView() {
        this.mWeekView = (WeekView) getActivity().findViewById(R.id.kb_weekview);
        this.mWeekView.setOnEventClickListener(this);
        this.mWeekView.setMonthChangeListener(this);
        this.mWeekView.setEventLongPressListener(this);
        this.mWeekView.setEmptyViewClickListener(this);
        this.toToday = (TextView) getActivity().findViewById(R.id.to_today);
        this.toToday.setOnClickListener(this);
        // Puts the logged-in user's id in place of the placeholder, so each user gets a separate
        // saved schedule.
        this.kb_data_key = "x_schedule_data_key_#userId".replaceAll("#userId", AppConfig.getLoginUser().getId() + "");

    }

    public void getUserScheduleFData() {
        // If parsing yields null, an empty object is used so that later containsKey and put calls
        // still work.
        this.map = JSON.parseObject(ShareUtils.getString(activity, kb_data_key));
        if (this.map == null) {
            this.map = new JSONObject();
        }
    }

    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        Log.e("MyTag", newYear + "_l_" + newMonth);
        // A month seen for the first time gets an empty list entry before it is read back through
        // toEvent.
        String key = newYear + "_l_" + newMonth;
        if (!this.map.containsKey(key)) {
            List<WeekViewEvent> l = new ArrayList<>();
            this.map.put(key, l);
        }
        return toEvent(key);
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        openMenu(event);
    }

    private List<WeekViewEvent> toEvent(String key) {
        // Events are read by reparsing the stored value, so each call returns new objects. Changes
        // to them last only if the list is written back into map.
        return JSON.parseArray(this.map.getString(key), WeekViewEvent.class);
    }

    @Override
    public void onClick(View arg0) {
        // Only the to-today label registers this listener, so any click scrolls the view to today.
        mWeekView.goToToday();
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {

        // The month is made one-based for the editor. The tapped hour is passed as both start and
        // end, so the editor proposes its default two-hour range.
        int year = time.get(Calendar.YEAR);
        int month = time.get(Calendar.MONTH) + 1;
        int date = time.get(Calendar.DAY_OF_MONTH);
        int hour = time.get(Calendar.HOUR_OF_DAY);
        Intent intent = createFragment(year, month, date, hour, hour, null);
        this.startActivityForResult(intent, SCHEDULE_TRUN_TO_CREATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCHEDULE_TRUN_TO_CREATE) {
                WeekViewEvent newEvent = (WeekViewEvent) data.getSerializableExtra("aNewWeekViewEvent");
                // A missing flag counts as true, which repeats the event over 30 days.
                Boolean useAMonth = data.getBooleanExtra("useAMonth", true);
                draw(newEvent, useAMonth);
            }
            if (requestCode == SCHEDULE_TRUN_TO_MODIFY) {
                WeekViewEvent newEvent = (WeekViewEvent) data.getSerializableExtra("aNewWeekViewEvent");
                Boolean useAMonth = data.getBooleanExtra("useAMonth", true);
                modifyItem(newEvent, useAMonth);
            }
            if (REQUEST_CODE_OPTIONS == requestCode) {
                String value = data.getStringExtra("value");
                // Edit reopens the editor with the stored hours plus UNUSER_HOUR and the subject
                // prefilled. For example, a stored 2 to 4 shows as 8 to 10.
                if (value.equals(options[0])) {
                    Calendar time = this.editEvent.getStartTime();
                    int year = time.get(Calendar.YEAR);
                    int month = time.get(Calendar.MONTH) + 1;
                    int date = time.get(Calendar.DAY_OF_MONTH);
                    int hour = time.get(Calendar.HOUR_OF_DAY) + UNUSER_HOUR;
                    int endHour = this.editEvent.getEndTime().get(Calendar.HOUR_OF_DAY) + UNUSER_HOUR;
                    Intent intent = createFragment(year, month, date, hour, endHour, this.editEvent.getName());
                    this.startActivityForResult(intent, SCHEDULE_TRUN_TO_MODIFY);
                } else {
                    deleteItem();
                }

            }
        }
    }

    /**
     * Builds the intent the editor reads. MainFragmentActivity hosts the class named in
     * fragment_classname, and the Schedule_ extras match the keys CreateScheduleFragment reads.
     * name may be null for a new event.
     */
    private Intent createFragment(int year, int month, int date, int hour, int endHour, String name) {
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        intent.putExtra("Schedule_Hour", hour);
        intent.putExtra("Schedule_Year", year);
        intent.putExtra("Schedule_Month", month);
        intent.putExtra("Schedule_Day", date);
        intent.putExtra("Schedule_endHour", endHour);
        intent.putExtra("Schedule_Name", name);
        intent.putExtra("fragment_classname", CreateScheduleFragment.class.getName());
        return intent;
    }

    private void modifyItem(WeekViewEvent modEvent, boolean useAMonth) {
        // The old event is removed from the month of its stored start before the replacement is
        // drawn. draw saves afterwards, so the removal is kept together with the new event.
        String key = key(this.editEvent.getStartTime());
        List<WeekViewEvent> olist = toEvent(key);
        WeekViewEvent event = findView(olist, this.editEvent);
        olist.remove(event);
        this.map.put(key, JSON.toJSONString(olist));
        draw(modEvent, useAMonth);
    }

    /**
     * Linear scan that returns the first event matching on name and on exact start and end
     * milliseconds, or null if none does.
     */
    private WeekViewEvent findView(List<WeekViewEvent> olist, WeekViewEvent view) {
        WeekViewEvent event = null;
        for (Iterator<WeekViewEvent> iterator = olist.iterator(); iterator.hasNext();) {
            event = iterator.next();
            if (event.getName().equals(view.getName())
                    && (event.getStartTime().getTimeInMillis() == view.getStartTime().getTimeInMillis())
                    && (event.getEndTime().getTimeInMillis() == view.getEndTime().getTimeInMillis())) {
                return event;
            }
        }
        return null;
    }

    private void deleteItem() {
        String key = key(this.editEvent.getStartTime());
        List<WeekViewEvent> olist = toEvent(key);
        // With no match, remove is given null, but the list is still written back and saved.
        olist.remove(findView(olist, this.editEvent));
        this.map.put(key, JSON.toJSONString(olist));
        saveScheduleMessage();
        this.mWeekView.notifyDatasetChanged();
    }

    private String key(Calendar c) {
        // The month part is the zero-based Calendar.MONTH, so a calendar in March gives
        // "year_l_2".
        return c.get(Calendar.YEAR) + "_l_" + c.get(Calendar.MONTH);
    }

    public void draw(WeekViewEvent newEvent, Boolean useAMonth) {
        // Repeat mode writes 30 consecutive days, and otherwise only the given day. After the
        // first pass, the loop moves the passed event's own start and end calendars forward one
        // day, so newEvent itself is changed.
        int useDays = useAMonth ? 30 : 1;
        Calendar startTime = newEvent.getStartTime();
        Calendar endTime = newEvent.getEndTime();
        String subName = newEvent.getName();
        List<WeekViewEvent> eventList = null;
        for (int i = 0; i < useDays; i++) {
            startTime.add(Calendar.DATE, (i == 0 ? 0 : 1));
            endTime.add(Calendar.DATE, (i == 0 ? 0 : 1));
            String newKey = key(startTime);
            // Each day reloads its month's list from map, so days merged in earlier passes are
            // seen. A day that crosses into a new month starts a fresh list under the new key.
            if (this.map.containsKey(newKey)) {
                eventList = toEvent(newKey);
            }
            if (!this.map.containsKey(newKey)) {
                eventList = new ArrayList<WeekViewEvent>();
            }
            // A copy with cloned calendars is stored, so later passes that keep moving startTime
            // and endTime do not alter days already written.
            WeekViewEvent event = new WeekViewEvent();
            event.setStartTime((Calendar) startTime.clone());
            event.setEndTime((Calendar) endTime.clone());
            event.setName(subName);
            refreshWeekViewEvents(eventList, event);
        }
        // The view is refreshed and the whole map saved once, after every day is written.
        this.mWeekView.notifyDatasetChanged();
        saveScheduleMessage();
    }

    private void saveScheduleMessage() {
        ShareUtils.save(activity, kb_data_key, this.map.toJSONString());
    }

    public void refreshWeekViewEvents(List<WeekViewEvent> events, WeekViewEvent newEvent) {
        // Events are grouped by day of month, which is enough because a list holds one month only.
        int newDay = newEvent.getStartTime().get(Calendar.DATE);
        String key = key(newEvent.getStartTime());
        // In a non-empty month, that day's existing events are taken out and replaced by
        // renewEvent's rebuild of the day around the new event. An empty month simply takes the
        // new event, colored by its subject.
        if (events.size() != 0) {
            List<WeekViewEvent> dayEvents = new ArrayList<>();
            for (WeekViewEvent w : events) {
                int weekDate = w.getStartTime().get(Calendar.DATE);
                if (weekDate == newDay) {
                    dayEvents.add(w);
                }
            }
            events.removeAll(dayEvents);
            events.addAll(renewEvent(dayEvents, newEvent));
            // The list is written back as a JSON string under the new event's month key.
            this.map.put(key, JSON.toJSONString(events));
        } else {
            events.add(newEvent);
            newEvent.setColor(app.getSubjectColor(newEvent.getName()));
            this.map.put(key, JSON.toJSONString(events));
        }
    }

    /**
     * Builds a map from subject name to hour sections for one day. The new event's name goes in
     * first, so existing sections of that subject join its list and go through
     * SectionUtils.mergeSec together. Each other subject's split sections are passed, with the new
     * subject's split sections, to SectionUtils.deleteRepeatSection, whose return value is not
     * used. oList, as left after the call, is then merged, or replaced by an empty list if nothing
     * remains.
     */
    private Map<String, List<Section>> getSectionData(List<WeekViewEvent> weeks, WeekViewEvent newWeek) {
        Map<String, List<Section>> dMap = new HashMap<>();

        String newKey = newWeek.getName();
        // Hours are read as stored, already shifted back by MIN_HOUR in the editor.
        int startHour = newWeek.getStartTime().get(Calendar.HOUR_OF_DAY);
        int endHour = newWeek.getEndTime().get(Calendar.HOUR_OF_DAY);

        List<Section> nSecs = new ArrayList<>();
        nSecs.add(new Section(startHour, endHour));
        dMap.put(newKey, nSecs);

        for (WeekViewEvent week : weeks) {
            String key = week.getName();
            startHour = week.getStartTime().get(Calendar.HOUR_OF_DAY);
            endHour = week.getEndTime().get(Calendar.HOUR_OF_DAY);
            List<Section> secs = null;
            if (!dMap.containsKey(key)) {
                secs = new ArrayList<>();
            } else {
                secs = dMap.get(key);
            }
            dMap.put(key, secs);
            secs.add(new Section(startHour, endHour));
        }

        List<Section> oSecs = dMap.get(newKey);
        oSecs = SectionUtils.mergeSec(oSecs.toArray(new Section[oSecs.size()]));

        dMap.put(newKey, oSecs);

        for (Object key : dMap.keySet()) {
            if (!key.equals(newKey)) {
                List<Section> oList = SectionUtils.splitSection(dMap.get(key));
                SectionUtils.deleteRepeatSection(SectionUtils.splitSection(oSecs), oList);
                Section[] oss = oList.toArray(new Section[oList.size()]);
                if (oss.length != 0) {
                    dMap.put(key + "", SectionUtils.mergeSec(oss));
                } else {
                    dMap.put(key + "", new ArrayList<Section>());
                }
            }
        }
        return dMap;
    }

    /**
     * Turns each section of each subject into an event on the new event's day. A subject left with
     * no sections produces no events, so it drops out of the day. The order of the result follows
     * HashMap iteration.
     */
    public List<WeekViewEvent> renewEvent(List<WeekViewEvent> weeks, WeekViewEvent newWeek) {
        List<WeekViewEvent> rsList = new ArrayList<>();

        Map<String, List<Section>> dMap = getSectionData(weeks, newWeek);

        Calendar baseTime = newWeek.getStartTime();

        for (Object key : dMap.keySet()) {
            List<Section> sList = dMap.get(key);
            for (Section sec : sList) {
                WeekViewEvent week = new WeekViewEvent();
                week.setName(key + "");
                // baseTime is the new event's own start calendar, moved to each section's start
                // hour and then its end hour. A fresh Calendar copy is taken each time, so the
                // built events do not share it.
                baseTime.set(Calendar.HOUR_OF_DAY, sec.x);
                Calendar sTime = Calendar.getInstance();
                sTime.setTime(baseTime.getTime());
                week.setStartTime(sTime);

                baseTime.set(Calendar.HOUR_OF_DAY, sec.y);
                Calendar eTime = Calendar.getInstance();
                eTime.setTime(baseTime.getTime());
                week.setEndTime(eTime);

                // Ids come from the clock, so events built within the same millisecond share an
                // id.
                week.setId(System.currentTimeMillis());

                week.setColor(app.getSubjectColor(week.getName()));
                rsList.add(week);
            }
        }

        return rsList;
    }

    private void openMenu(WeekViewEvent event) {
        // Remembered so the edit or delete chosen in the menu knows which event to act on.
        this.editEvent = event;
        Intent intent = new Intent(activity, ContextMenuActivity.class);
        intent.putExtra("items", this.options);
        // The title is the subject name followed, in full-width brackets, by the start's month/day
        // and weekday.
        String title = event.getName() + "（" + DateUtils.dateToString(event.getStartTime().getTime(), "M/d E") + "）";
        intent.putExtra("title", title);
        // Started through the host activity with REQUEST_CODE_OPTIONS, the code onActivityResult
        // checks for the menu answer.
        activity.startActivityForResult(intent, REQUEST_CODE_OPTIONS);
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        openMenu(event);

    }

}
