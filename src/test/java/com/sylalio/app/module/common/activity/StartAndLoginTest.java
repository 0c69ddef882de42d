/*
 * Drives the app's start path and its login against the AppServer on port 18080. At start,
 * IndexAct goes one of four ways: to the WelComeAct guide on a first visit, to init.do and then a
 * LoginAct hand-off, to a forced-update dialog when the server reports a forced newer version, or
 * to a failure message when the server is unreachable. Tests that skip the guide call
 * MainApp.clearFirstVisit first. The login tests fill LoginAct's two fields, then check what
 * MainApp stores and what the server received.
 */
package com.sylalio.app.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;

import com.sylalio.app.AppTest;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.activity.HomeAct;

/** The app start (IndexAct, WelComeAct, update check) and the login. */
public class StartAndLoginTest extends AppTest {

	@Test
	public void firstVisitShowsTheGuideAndItsLastPageEntersTheApp() {
		// A test begins with the first-visit flag set, so IndexAct goes to the guide.
		assertTrue(MainApp.isFirstVisit());
		Robolectric.buildActivity(IndexAct.class).setup();
		Intent guide = nextStarted();
		assertEquals(WelComeAct.class.getName(), target(guide));

		WelComeAct welcome = Robolectric.buildActivity(WelComeAct.class, guide).setup().get();
		ViewPager pager = welcome.findViewById(R.id.viewpager);
		View enter = welcome.findViewById(R.id.enter_button);
		// The guide has four pages, and the enter button appears only on the last one, index 3.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, enter.getVisibility());
		// Entering from the guide goes back to IndexAct and clears the first-visit flag, as the
		// next assertion checks.
		enter.performClick();
		assertEquals(IndexAct.class.getName(), target(nextStarted()));
		assertFalse(MainApp.isFirstVisit());
	}

	@Test
	public void startWithoutStoredUserAsksTheServerThenOpensLogin() {
		MainApp.clearFirstVisit();
		IndexAct index = Robolectric.buildActivity(IndexAct.class).setup().get();
		// splashFinished only marks the server's reply; the switch to LoginAct comes after a
		// further delay, so the main looper is advanced 2 seconds.
		waitFor(() -> index.splashFinished);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent login = nextStarted();
		assertEquals(LoginAct.class.getName(), target(login));
		// LoginAct is told which screen to open once the login succeeds.
		assertEquals(HomeAct.class.getName(), login.getStringExtra("toActName"));
		assertEquals("carstation", server.callsTo("/SysAction/init.do").get(0).param("client"));
		assertTrue(index.isFinishing());
	}

	@Test
	public void olderInstallShowsTheForcedUpdateDialog() {
		MainApp.clearFirstVisit();
		// Serving version 2 with force set makes the installed build the older one.
		server.state.version.put("version", 2);
		server.state.version.put("force", true);
		Robolectric.buildActivity(IndexAct.class).setup();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		// In a forced update only the positive button is visible; the negative one is gone.
		assertEquals(View.VISIBLE, forced.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void startWithTheServerDownSaysSoAndCloses() throws Exception {
		MainApp.clearFirstVisit();
		// Stopping the server makes IndexAct's request fail; the finally block restarts it on the
		// same port so later tests still reach it.
		server.stop();
		try {
			IndexAct index = Robolectric.buildActivity(IndexAct.class).setup().get();
			TextView status = index.findViewById(R.id.txt_status);
			waitFor(() -> "网络不给力，请稍后再试！".contentEquals(status.getText()));
			// The activity closes itself some time after showing the message; 3 seconds of
			// main-looper time lets that delay pass.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertTrue(index.isFinishing());
		} finally {
			server = AppServer.start(18080);
		}
	}

	@Test
	public void stationUserLogsInAndItsTargetOpens() {
		Intent intent = new Intent().putExtra("toActName", HomeAct.class.getName());
		LoginAct login = Robolectric.buildActivity(LoginAct.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_usernamne)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();

		assertEquals(HomeAct.class.getName(), target(nextStarted()));
		// After login, MainApp holds the user, a token the server maps to user id "1", and the car
		// info.
		assertEquals("13800000001", MainApp.getUserInfo().getPhone());
		assertEquals("1", server.state.tokens.get(MainApp.getSecretInfo().getToken()));
		assertEquals("1", MainApp.getCarInfo().getBrand());
		AppServer.Call call = server.callsTo("/json/login.do").get(0);
		// The login request names the station client type and sends the password unencrypted.
		assertEquals("carstation", call.param("loginType"));
		assertEquals("false", call.param("isEncrypt"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) login.findViewById(R.id.login_usernamne)).setText("station2");
		((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		TextView hint = login.findViewById(R.id.login_hint);
		waitFor(() -> hint.getText().length() > 0);
		assertEquals("用户名或密码错误", hint.getText().toString());
		// A rejected login stores no secret info and leaves LoginAct open.
		assertNull(MainApp.getSecretInfo());
		assertFalse(login.isFinishing());
	}

	@Test
	public void reloginShowsItsReason() {
		Intent intent = new Intent().putExtra("msg", "登录信息发生变化，请重新登录！");
		LoginAct login = Robolectric.buildActivity(LoginAct.class, intent).setup().get();
		assertEquals("登录信息发生变化，请重新登录！", ((TextView) login.findViewById(R.id.login_hint)).getText().toString());
	}

	@Test
	public void loginWithoutTargetReturnsToTheCaller() {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) login.findViewById(R.id.login_usernamne)).setText("station2");
		((EditText) login.findViewById(R.id.login_pwd_et)).setText("654321");
		login.findViewById(R.id.btn_login).performClick();
		// Without toActName, LoginAct starts no screen; it finishes with result code 1 to its
		// caller.
		waitFor(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		assertNotNull(MainApp.getSecretInfo());
	}
}
