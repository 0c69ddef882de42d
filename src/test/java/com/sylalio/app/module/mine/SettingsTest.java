/*
 * Exercises the user settings screen: clearing the cache, checking for updates, logging out, the
 * personal info page with its link to the password change, feedback from users and guests, and the
 * about page. Screens opened by a tap are rebuilt from the captured intent. Results are read from
 * toasts, the server's tables and the server's call log.
 */
package com.sylalio.app.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.activity.HomeAct;
import com.sylalio.app.module.mine.activity.MineAlterPsw;
import com.sylalio.app.module.mine.activity.MineSettingAct;
import com.sylalio.app.module.mine.activity.MineUserSettingAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends MineTest {

	@Test
	public void settingsClearCacheCheckUpdateAndLogOut() {
		login();
		// The token is kept before logout so the server's token map can be checked for it
		// afterwards.
		String token = MainApp.getSecretInfo().getToken();
		MineUserSettingAct act = start(MineUserSettingAct.class, null);
		click(act.findViewById(R.id.setting_item_clear));
		waitFor(() -> "缓存清理完毕！".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the cache must not clear the stored login.
		assertNotNull(MainApp.getUserInfo()); // the login survives the clearing
		click(act.findViewById(R.id.setting_item_update));
		waitFor(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));

		click(act.findViewById(R.id.setting_item_logout));
		// The user is cleared at once on the tap, before the home screen or the server call.
		assertNull(MainApp.getUserInfo());
		assertEquals(HomeAct.class.getName(), target(nextStarted()));
		waitFor(() -> server.callsTo("/json/loginout.do").size() == 1);
		// The logout request removes the token from the server's map, not only from the app.
		assertFalse(server.state.tokens.containsKey(token)); // the session ended on the server too
	}

	@Test
	public void personalInfoShowsTheUserAndLeadsToThePassword() {
		login();
		click(start(MineUserSettingAct.class, null).findViewById(R.id.setting_item_info));
		Intent info = nextStarted();
		// The info screen is built from the extras the settings tap put in its intent.
		MineSettingAct act = start(MineSettingAct.class, info.getExtras());
		View root = act.findViewById(android.R.id.content);
		assertEquals("station1", text(root, R.id.profile_text_nickname));
		assertEquals("13800000001", text(root, R.id.profile_text_mobile));
		// This view shows the email, despite the name profile_text_phone.
		assertEquals("station1@example.com", text(root, R.id.profile_text_phone));
		click(act.findViewById(R.id.profile_panel_pwd));
		Intent password = nextStarted();
		assertEquals(MineAlterPsw.class.getName(), target(password));
		// The password screen gets the mobile in its nested "info" bundle, as MineAlterPsw
		// expects.
		assertEquals("13800000001", password.getBundleExtra("info").getString("mobile"));
	}

	MineSettingAct feedback() {
		// The "feedback" type switches MineSettingAct to the feedback form; the content is filled
		// before it is returned.
		MineSettingAct act = start(MineSettingAct.class, extras("type", "feedback"));
		((TextView) act.findViewById(R.id.feed_content_edit)).setText("希望增加发票抬头管理");
		return act;
	}

	@Test
	public void feedbackIsSent() {
		login();
		MineSettingAct act = feedback();
		// A logged-in user gets no contact fields, so the form is sent with its content alone.
		assertEquals(View.GONE, act.findViewById(R.id.feed_login_tip_layout).getVisibility());
		click(act.findViewById(R.id.feed_submit_button));
		waitFor(() -> act.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The seed tables are restored before each test, so record 0 is the one sent here.
		assertEquals("希望增加发票抬头管理", server.state.table("feedbacks").getJSONObject(0).getString("feedbackContent"));
	}

	@Test
	public void guestFeedbackNeedsAPhoneOrAnEmail() {
		MainApp.logout();
		MineSettingAct act = feedback();
		click(act.findViewById(R.id.feed_submit_button));
		// A guest with no phone or email is stopped with a toast, and the screen stays open until
		// a phone is given.
		assertEquals("请完善内容...", ShadowToast.getTextOfLatestToast());
		((TextView) act.findViewById(R.id.contact_phone_edit)).setText("13700000000");
		click(act.findViewById(R.id.feed_submit_button));
		waitFor(() -> act.isFinishing());
		assertEquals("13700000000", server.state.table("feedbacks").getJSONObject(0).getString("phone"));
	}

	@Test
	public void aboutShowsTheVersion() {
		MineSettingAct act = start(MineSettingAct.class, extras("type", "about"));
		// The version text is "V " plus the version name, and the "about" type sets the title.
		assertEquals("V 1", text(act.findViewById(android.R.id.content), R.id.versionTextView));
		assertEquals("关于", act.titleView.getText().toString());
	}
}
