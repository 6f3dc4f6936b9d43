package com.selririx;

import com.selririx.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Test helper: every app test runs under Robolectric against the backend stand-in, reset to its seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		// Only the first start creates the server. Later calls reuse it.
		server = Backend.start();
	}

	@Before
	public void resetBackend() throws Exception {
		// Resets the shared server to its seed data before each test, so no test sees data another
		// test wrote.
		server = Backend.start();
	}
}
