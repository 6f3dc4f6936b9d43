package com.selririx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.login.LoginActivity;
import com.selririx.activity.main.HomeFragment;
import com.selririx.activity.main.MainActivity;
import com.selririx.application.ShareKey;
import com.selririx.stools.util.ShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {
	@Test
	public void startsOnTheHomeTabAndLoadsTheSubjects() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.tabInfo.getFragment(2).isVisible());
		assertTrue(main.tabInfo.getFragment(2) instanceof HomeFragment);
		Backend.await(() -> ShareUtils.getString(RuntimeEnvironment.getApplication(), ShareKey.SYSTEM_COURSE_KEY) != null);
		assertEquals(10, RuntimeEnvironment.getApplication() == null ? 0
				: com.selririx.application.SelririxApplication.getInstance().getSystemSubjects().size());
	}

	@Test
	public void otherTabsAskALoggedOutStudentToLogIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_order).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.tabInfo.getFragment(2).isVisible());
	}

	@Test
	public void aLoggedInStudentSwitchesTabs() {
		Backend.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_order).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.tabInfo.getFragment(1).isVisible());
		assertNotNull(main.findViewById(R.id.order_pager));
	}
}
