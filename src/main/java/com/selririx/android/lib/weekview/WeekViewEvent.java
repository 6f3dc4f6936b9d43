/*
 * Serializable holder of one timetable entry: an id, a display name, start and end Calendar
 * values, and a color int. WeekView places an entry by its start day and time and by the end's
 * hour and minute, and fills its box with color, which stays 0 unless set.
 */
package com.selririx.android.lib.weekview;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 课表中的一项
 */
public class WeekViewEvent implements Serializable {
	private long id;
	private String name;
	private Calendar startTime;
	private Calendar endTime;
	private int color;

	public WeekViewEvent() {
	}

	public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
		this.id = id;
		this.name = name;
		// Stores the given Calendar objects themselves, so changing them later also changes this
		// event.
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Calendar getStartTime() {
		return startTime;
	}

	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}

	public Calendar getEndTime() {
		return endTime;
	}

	public void setEndTime(Calendar endTime) {
		this.endTime = endTime;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
