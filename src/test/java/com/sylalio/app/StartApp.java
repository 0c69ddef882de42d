/*
 * Walks the app's screens under Robolectric. It builds the launcher activity IndexAct, then
 * repeatedly builds, with its intent, whatever activity the application started next, printing
 * each screen's visible texts. It stops after ten further screens or once nothing new is started
 * within five seconds.
 */
package com.sylalio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sylalio.app.module.common.activity.IndexAct;

/**
 * The start command (README): the server replacement, then the app as Android starts it (MainApp, then the
 * launcher activity), printing each screen it reaches. Left out of `mvn test`; run with -Dtest=StartApp.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(IndexAct.class).setup().get();
		print(activity);
		for (int screens = 0; screens < 10; screens++) {
			Intent next = null;
			// Polls for up to five seconds; waitFor(() -> true) only idles the main looper once,
			// so pending replies run before the next started intent is read.
			for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
				waitFor(() -> true);
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				Thread.sleep(50);
			}
			if (next == null) {
				break;
			}
			Class<? extends Activity> type = Class.forName(target(next)).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
			print(activity);
		}
	}

	private static void print(Activity activity) {
		waitFor(() -> true);
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("[screen] " + activity.getClass().getSimpleName() + texts);
	}

	/**
	 * Depth-first walk: a view that is not VISIBLE hides its whole subtree, and empty TextViews
	 * add nothing.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
