/*
 * Empty support-library Fragment subclass; it adds no behavior.
 */
package com.selririx.android.lib.timetable;

import android.support.v4.app.Fragment;

public class TimeTableFragment extends Fragment {

}
