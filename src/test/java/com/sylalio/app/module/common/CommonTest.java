package com.sylalio.app.module.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylalio.app.AppTest;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Base of the common-area tests: no user at the start (MainApp caches users statically), small view helpers. */
public abstract class CommonTest extends AppTest {

	@Before
	public void noToken() {
		MainApp.setSecretInfo(null);
		MainApp.setLocationInfo(null);
	}

	/** station1 logged in through a token of the server, stored the way LoginResultHandler stores it. */
	protected static void loginStation1() {
		SecretInfo secret = new SecretInfo();
		secret.setToken(server.state.issueToken(server.state.find("users", "USER_ID", 1)));
		MainApp.setSecretInfo(secret);
		UserInfo user = new UserInfo();
		user.setUserName("station1");
		MainApp.setUserInfo(user);
	}

	/** waitFor while the main looper's clock moves on (for posts with a delay: Volley's image batches, splash timers). */
	protected static void waitTicking(BooleanSupplier condition) {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	protected static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Whether a shown TextView under v has this text. */
	protected static boolean shows(View v, String text) {
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in through the login screen; returns null on success, else the hint shown. */
	protected static String login(String name, String password) {
		Activity a = start(com.sylalio.app.module.common.activity.LoginAct.class, intent(com.sylalio.app.module.common.activity.LoginAct.class));
		type(a, com.sylalio.app.R.id.login_usernamne, name);
		type(a, com.sylalio.app.R.id.login_pwd_et, password);
		click(a, com.sylalio.app.R.id.btn_login);
		TextView hint = a.findViewById(com.sylalio.app.R.id.login_hint);
		waitFor(() -> a.isFinishing() || hint.getText().length() > 0);
		return a.isFinishing() ? null : hint.getText().toString();
	}
}
