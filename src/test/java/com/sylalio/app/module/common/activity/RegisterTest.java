/*
 * Checks registration in RegisterAct: the phone gets an SMS code from the test server, entering it
 * logs the new user in and opens HomeAct, and the code then works as the password. A second test
 * shows invalid phone numbers refused with a toast before any SMS request reaches the server.
 */
package com.sylalio.app.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.CommonTest;

import org.junit.Test;

public class RegisterTest extends CommonTest {

	@Test
	public void registersByTheSmsPasswordAndGoesHome() {
		LoginAct login = start(LoginAct.class, intent(LoginAct.class));
		click(login, R.id.txt_register);
		Intent next = nextStarted();
		assertEquals(RegisterAct.class.getName(), target(next));
		RegisterAct a = start(RegisterAct.class, next);
		type(a, R.id.et_phone, "13912345678");
		click(a, R.id.btn_send_sms);
		// Once the code is sent, step one hides and step two shows with its countdown text.
		waitFor(() -> a.findViewById(R.id.llayout_step_two).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.llayout_step_one).getVisibility());
		assertTrue(text(a, R.id.txt_countdown).startsWith("您可以在"));
		String code = server.state.smsCodes.get("13912345678");
		type(a, R.id.et_sms_code, code);
		click(a, R.id.btn_verify_sms);
		assertEquals("com.sylalio.app.module.home.activity.HomeAct", target(nextStarted()));
		assertEquals("登录 成功", toast());
		assertEquals("13912345678", MainApp.getUserInfo().getUserName());
		assertEquals("13912345678", server.state.userByToken(MainApp.getSecretInfo().getToken()).getString("MOBILE_PHONE"));
		assertNull(login("13912345678", code));
	}

	/** The phone rule: not empty, 11 digits, 13x/15x/18x; nothing is sent otherwise. */
	@Test
	public void phoneIsCheckedBeforeAnySms() {
		RegisterAct a = start(RegisterAct.class, intent(RegisterAct.class));
		// Each row is {phone, expected toast}: empty, ten digits, and eleven digits starting 14.
		String[][] cases = { { "", "手机号码不能为空" }, { "1391234567", "手机号码不合法" }, { "14912345678", "手机号码不合法" } };
		for (String[] c : cases) {
			type(a, R.id.et_phone, c[0]);
			click(a, R.id.btn_send_sms);
			assertEquals(c[1], toast());
		}
		assertTrue(server.callsTo("/UserAction/registerSmsCode.do").isEmpty());
		// isMobileNumber accepts 149..., so the refusal above comes from RegisterAct's narrower
		// rule, not from this check.
		assertTrue(ForgetPswAct.isMobileNumber("14912345678"));
		assertTrue(!ForgetPswAct.isMobileNumber("2391234567"));
	}
}
