package com.selririx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selririx.backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: one backend stand-in per JVM on a free loopback port, with the app's Api setting pointed at it. */
public class Backend {
	private static BackendServer server;

	public static synchronized BackendServer start() throws Exception {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("selririx.api.root", server.root());
		}
		return server;
	}

	/** Runs the main looper, its clock moving on, until the condition holds (at most 10 s of real time). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}
}
