package com.sylalio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

import com.sylalio.app.common.MainApp;

/**
 * Base of the app's tests: each test class gets a fresh server replacement on the port that
 * assets/env/dev.properties names, and the app runs under Robolectric with its manifest (MainApp).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static AppServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppServer.start(18080);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** MainApp keeps the user and the car in static fields, which outlive a test's fresh preferences. */
	@Before
	public void forgetUser() {
		MainApp.setUserInfo(null);
		MainApp.setCarInfo(null);
	}

	/** Runs the main looper until the condition holds: replies come from Volley's threads. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next activity that the app starts, and returns its intent. */
	public static Intent nextStarted() {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The class name that an intent starts. */
	public static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	public static boolean finishing(Activity activity) {
		return activity.isFinishing();
	}
}
