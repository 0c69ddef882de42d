/*
 * Covers the password flows. MineAlterPsw goes through three steps: mobile, SMS code, then the new
 * password. MineUpdatePswAct works from the mobile bound to the login. The SMS code is read from
 * the server's smsCodes map after the app asks for it, and logsInWith() proves the result by
 * logging out and logging in again through LoginAct. The validation test counts server calls
 * before and after, to show that rejected input sends no request.
 */
package com.sylalio.app.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.module.mine.activity.MineAlterPsw;
import com.sylalio.app.module.mine.activity.MineUpdatePswAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends MineTest {

	/**
	 * Sets an input's text directly; no key events are sent.
	 */
	static void type(android.app.Activity act, int id, String value) {
		((TextView) act.findViewById(id)).setText(value);
	}

	/**
	 * The mobile travels inside a nested "info" bundle, the same shape the settings screen builds
	 * when it opens this screen.
	 */
	MineAlterPsw alter(String mobile) {
		Bundle info = new Bundle();
		info.putString("mobile", mobile);
		Bundle extras = new Bundle();
		extras.putBundle("info", info);
		return start(MineAlterPsw.class, extras);
	}

	/** Steps 1 and 2: the code sent to 13800000001, typed and validated. */
	static void toPasswordStep(MineAlterPsw act) {
		// On step 1, nextButton requests the code; the hint showing means the request has
		// returned.
		click(act.findViewById(R.id.nextButton)); // get the code
		waitFor(() -> act.findViewById(R.id.hintView).getVisibility() == View.VISIBLE);
		// The code is the one the server stored for this mobile, so this step only works after the
		// request above.
		type(act, R.id.smsCodeEdit, server.state.smsCodes.get("13800000001"));
		click(act.findViewById(R.id.sendSmsButton));
		// The password layout appears only after the server has accepted the code.
		waitFor(() -> act.findViewById(R.id.setpassword_layout).getVisibility() == View.VISIBLE);
	}

	/** The new password is the one LoginAct logs in with. */
	static void logsInWith(String password) {
		// Logging out first means the login below has to set the user info again, so the awaited
		// non-null user proves the new password.
		MainApp.logout();
		LoginAct login = start(LoginAct.class, null);
		type(login, R.id.login_usernamne, "13800000001");
		type(login, R.id.login_pwd_et, password);
		click(login.findViewById(R.id.btn_login));
		waitFor(() -> MainApp.getUserInfo() != null);
	}

	@Test
	public void passwordIsChangedBySmsInThreeSteps() {
		login();
		MineAlterPsw act = alter("13800000001");
		// With a known mobile, step 1 shows it masked as its first three and last four digits.
		assertEquals("已验证手机：138****0001", text(act.findViewById(android.R.id.content), R.id.verifiedHint));
		toPasswordStep(act);
		// The code layout is hidden once the password step is reached.
		assertEquals(View.GONE, act.findViewById(R.id.smsCodeLayout).getVisibility());
		type(act, R.id.password_once, "abc123");
		type(act, R.id.password_twice, "abc123");
		click(act.findViewById(R.id.sumbitpassword));
		waitFor(() -> act.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		logsInWith("abc123");
	}

	@Test
	public void mobileAndPasswordAreChecked() {
		// Call counts are taken first because the server's log spans earlier tests; each later
		// check compares against these counts, not against zero.
		int smsCalls = server.callsTo("/UserAction/updatePasswordSmsCode.do").size(), updates = server.callsTo("/UserAction/updatePassword.do").size();
		MineAlterPsw act = alter("");
		// An empty mobile makes the screen ask for one on step 1.
		assertEquals(View.VISIBLE, act.findViewById(R.id.mobileLayout).getVisibility());
		click(act.findViewById(R.id.nextButton));
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		// A 12x number fails the prefix check before any code is requested.
		type(act, R.id.mobileEdit, "12800000001"); // only 13x, 15x and 18x numbers
		click(act.findViewById(R.id.nextButton));
		assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
		assertEquals(smsCalls, server.callsTo("/UserAction/updatePasswordSmsCode.do").size());

		// Surrounding spaces still pass, so the number is trimmed before it is checked and sent.
		type(act, R.id.mobileEdit, " 13800000001 ");
		toPasswordStep(act);
		click(act.findViewById(R.id.sumbitpassword));
		// The checks run in order: empty password, then missing confirmation, then a mismatch.
		// Each toast is read right after its tap.
		assertEquals("密码不能为空...", ShadowToast.getTextOfLatestToast());
		type(act, R.id.password_once, "abc123");
		click(act.findViewById(R.id.sumbitpassword));
		assertEquals("请确认新密码", ShadowToast.getTextOfLatestToast());
		type(act, R.id.password_twice, "abc124");
		click(act.findViewById(R.id.sumbitpassword));
		assertEquals("密码不一致...", ShadowToast.getTextOfLatestToast());
		// None of the three rejections reached the update endpoint.
		assertEquals(updates, server.callsTo("/UserAction/updatePassword.do").size());
	}

	@Test
	public void passwordIsUpdatedOnTheBoundMobile() {
		login();
		MineUpdatePswAct act = start(MineUpdatePswAct.class, null);
		assertEquals("138****0001", text(act.findViewById(android.R.id.content), R.id.mine_updatepassword_mobile));
		View next = act.findViewById(R.id.mine_update_psw_step_one_next_btn), submit = act.findViewById(R.id.mine_update_psw_step_two_submit);
		// Next stays unclickable until a code is typed.
		assertFalse(next.isClickable());
		click(act.findViewById(R.id.mine_update_psw_step_one_resend_sms_code));
		waitFor(() -> server.state.smsCodes.containsKey("13800000001"));
		type(act, R.id.mine_update_psw_step_one_password_input, server.state.smsCodes.get("13800000001"));
		click(next);
		waitFor(() -> act.findViewById(R.id.mine_update_psw_step_two_layout).getVisibility() == View.VISIBLE);
		type(act, R.id.mine_update_psw_step_two_password_input, "xyz789");
		type(act, R.id.mine_update_psw_step_two_repeat_password_input, "xyz78");
		// A repeat one character short leaves submit unclickable.
		assertFalse(submit.isClickable()); // only equal passwords may be sent
		type(act, R.id.mine_update_psw_step_two_repeat_password_input, "xyz789");
		String oldToken = MainApp.getSecretInfo().getToken();
		click(submit);
		waitFor(() -> act.isFinishing());
		// A successful update stores a new token in place of the one held before.
		assertFalse(oldToken.equals(MainApp.getSecretInfo().getToken())); // the new login is stored
		// The mobile is read back from the city-name field, where login() in the base class also
		// puts MOBILE_PHONE.
		assertEquals("13800000001", MainApp.getUserInfo().getCityName());
		logsInWith("xyz789");
	}
}
