package com.selririx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selririx.backend.BackendServer;
import com.selririx.dao.StudentDao;
import com.selririx.entity.UserEntity;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ShareUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helper: one backend stand-in per JVM on a free loopback port, with the app's Api setting pointed at it. */
public class Backend {
	private static BackendServer server;

	public static final String ACCOUNT = "13800138000";
	public static final String PASSWORD = "123456";

	/** The server, back to its seed data. */
	public static synchronized BackendServer start() throws Exception {
		// One server per JVM. Port 0 lets the system pick a free port, and the API root property
		// points the app at that port.
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("selririx.api.root", server.root());
		}
		// The reset happens on every call, not only the first.
		server.reset();
		return server;
	}

	/** The seed student logged in, stored as LoginActivity stores a login. */
	public static UserEntity login() {
		// Logs in through the real DAO against the backend, then stores the user in AppConfig and
		// in "x_user", the way LoginActivity does.
		UserEntity user = new StudentDao(RuntimeEnvironment.getApplication()).login(ACCOUNT, PASSWORD);
		AppConfig.setLoginUser(user);
		ShareUtils.save(RuntimeEnvironment.getApplication(), "x_user", JSON.toJSONString(user));
		return user;
	}

	/** The next activity of the given class that the given one starts, those started before it passed over. */
	public static Intent started(Activity activity, Class<?> type) throws InterruptedException {
		return started(activity, i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
	}

	/** The next intent the given activity starts that the test accepts, those started before it passed over. */
	public static Intent started(Activity activity, Predicate<Intent> wanted) throws InterruptedException {
		// A one-slot array, because the lambda can only change what an effectively final variable
		// holds.
		Intent[] found = new Intent[1];
		await(() -> {
			// Every intent taken off the queue is consumed, so ones that don't match are lost to
			// later calls.
			for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null;) {
				found[0] = wanted.test(i) ? i : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Whether a registered receiver listens for the given action. */
	public static boolean hears(String action) {
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.getIntentFilter().hasAction(action)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper, its clock moving on, until the condition holds (at most 10 s of real time). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Ten seconds of real time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each round also moves the looper clock on 100 ms, so delayed posts get to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The pause gives background threads time to finish their requests.
			Thread.sleep(10);
		}
	}
}
