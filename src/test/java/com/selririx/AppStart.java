/*
 * Runs the first screen with no device. main starts the test backend, runs FirstScreen through
 * JUnit, prints any failure traces, and exits with 0 on success or 1 otherwise. The test builds
 * MainActivity and waits until the recommended-teacher list has at least one row. It then prints
 * the text of every shown TextView, depth-first from the decor view.
 */
package com.selririx;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selririx.activity.R;

import com.selririx.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric is its host. Starts the backend stand-in, points the app at it,
 * starts MainActivity with the real SelririxApplication and prints what the first screen shows.
 */
public class AppStart {
	public static void main(String[] args) throws Exception {
		Backend.start();
		Result result = JUnitCore.runClasses(FirstScreen.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class FirstScreen {
		@Test
		public void show() throws Exception {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView teachers = (ListView) main.findViewById(R.id.home_teacher_recomment_list);
			// Loading is asynchronous, so the main looper runs until the adapter exists and is
			// non-empty; Backend.await fails after 10 s.
			Backend.await(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() > 0);
			print(main.getWindow().getDecorView());
		}

		private static void print(View v) {
			// A hidden view is skipped together with its whole subtree, and empty texts print
			// nothing.
			if (!v.isShown()) {
				return;
			}
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				System.out.println(((TextView) v).getText());
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					print(((ViewGroup) v).getChildAt(i));
				}
			}
		}
	}
}
