/*
 * Checks the main screen under Robolectric against the test backend. It covers the starting home
 * tab and subject loading, and that the intro opens only on the first launch. It also checks that
 * a list dialog returns the tapped item and that other tabs send a logged-out student to log in.
 * Finally, a logged-in student can switch tabs, and closing the screen unregisters its receiver
 * and chat connection listener.
 */
package com.selririx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.login.LoginActivity;
import com.selririx.activity.main.HomeFragment;
import com.selririx.activity.main.MainActivity;
import com.selririx.application.SelririxApplication;
import com.selririx.android.lib.utils.XUtilsImageLoader;
import com.selririx.application.ShareKey;
import com.selririx.stools.util.ShareUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {
	@Test
	public void startsOnTheHomeTabAndLoadsTheSubjects() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Index 2 is the home tab in ExTabInfo's fragment order, so it must be the visible
		// fragment right after setup.
		assertTrue(main.tabInfo.getFragment(2).isVisible());
		assertTrue(main.tabInfo.getFragment(2) instanceof HomeFragment);
		// Subjects arrive asynchronously; the stored preference key appearing marks their arrival,
		// and only then is the count of 10 asserted.
		Backend.await(() -> ShareUtils.getString(RuntimeEnvironment.getApplication(), ShareKey.SYSTEM_COURSE_KEY) != null);
		assertEquals(10, SelririxApplication.getInstance().getSystemSubjects().size());
		android.widget.ImageView noPhoto = new android.widget.ImageView(main);
		// A null address is passed on purpose: the loader must fall back to a resource drawable
		// rather than fail.
		new XUtilsImageLoader(main).display(noPhoto, null);
		assertEquals("the placeholder for an image with no address", R.drawable.empty_photo, shadowOf(noPhoto.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theFirstLaunchShowsTheIntroOnce() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Backend.started passes over other started activities until it finds the intro's intent,
		// which is then used to build the intro screen.
		FirstAdvActivity intro = Robolectric.buildActivity(FirstAdvActivity.class, Backend.started(main, FirstAdvActivity.class)).setup().get();
		intro.findViewById(R.id.first_adv).performClick();
		assertTrue(intro.isFinishing());
		// What the first launch recorded must stop a second MainActivity from opening the intro
		// again.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (android.content.Intent i; (i = shadowOf(again).getNextStartedActivity()) != null;) {
			assertFalse(FirstAdvActivity.class.getName().equals(i.getComponent().getClassName()));
		}
	}

	@Test
	public void aListDialogReturnsTheTappedItem() {
		ListDialogActivity dialog = Robolectric.buildActivity(ListDialogActivity.class,
				new android.content.Intent().putExtra("list_item", new String[] { "男", "女" })).setup().get();
		android.widget.ListView list = (android.widget.ListView) dialog.findViewById(R.id.item_list_view);
		// Clicking the row view built by getView must by itself be enough to set the result.
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals("女", shadowOf(dialog).getResultIntent().getStringExtra("itemValue"));
	}

	@Test
	public void otherTabsAskALoggedOutStudentToLogIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_order).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.tabInfo.getFragment(2).isVisible());
	}

	@SuppressWarnings("unchecked")
	private static List<EMConnectionListener> connectionListeners() throws Exception {
		Field field = EMChatManager.class.getDeclaredField("connectionListeners");
		field.setAccessible(true);
		return (List<EMConnectionListener>) field.get(EMChatManager.getInstance());
	}

	@Test
	public void aClosedMainScreenLetsGoOfItsReceiverAndChatListener() throws Exception {
		int listeners = connectionListeners().size();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.main_layout_order).performClick();
		android.content.Intent login = shadowOf(main).getNextStartedActivity();
		Backend.login();
		// After the stored login, an OK result from the login screen plus a second of looper time
		// must leave one extra connection listener and a receiver for new messages.
		shadowOf(main).receiveResult(login, android.app.Activity.RESULT_OK, new android.content.Intent());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String newMessage = EMChatManager.getInstance().getNewMessageBroadcastAction();
		assertTrue(Backend.hears(newMessage));
		assertEquals(listeners + 1, connectionListeners().size());
		// Tearing the screen down through destroy must remove exactly the listener and receiver it
		// added.
		controller.pause().stop().destroy();
		assertFalse(Backend.hears(newMessage));
		assertEquals(listeners, connectionListeners().size());
	}

	@Test
	public void aLoggedInStudentSwitchesTabs() {
		// Logging in before the screen is built lets the order tab open directly instead of
		// starting the login screen.
		Backend.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_order).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.tabInfo.getFragment(1).isVisible());
		// The order pager existing confirms that the order fragment's layout was inflated into the
		// container.
		assertNotNull(main.findViewById(R.id.order_pager));
	}
}
