/*
 * Contract for rendering a calendar date and an hour as display text.
 */
package com.selririx.android.lib.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {
	public String interpretDate(Calendar date);
	public String interpretTime(int hour);
}
