/*
 * Covers the two password-reset screens against the test server's SMS codes and users.
 * ForgetPswAct goes phone, code, new password, each step's layout shown once the server answers;
 * ForgetAct takes the SMS code itself as the new password. Both end by logging in through the
 * login screen to see which password works.
 */
package com.sylalio.app.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sylalio.app.R;
import com.sylalio.app.module.common.CommonTest;

import org.junit.Test;

public class ForgetPswTest extends CommonTest {

	@Test
	public void threeStepsSetTheNewPassword() {
		LoginAct login = start(LoginAct.class, intent(LoginAct.class));
		click(login, R.id.txt_forgetpsw);
		Intent next = nextStarted();
		assertEquals(ForgetPswAct.class.getName(), target(next));
		ForgetPswAct a = start(ForgetPswAct.class, next);
		type(a, R.id.et_phone, "13800000001");
		click(a, R.id.btn_send_sms);
		// Step two stays hidden until the reply arrives, so it is still GONE right after the
		// click.
		assertEquals(View.GONE, a.stepTwoLayout.getVisibility());
		waitFor(() -> a.stepTwoLayout.getVisibility() == View.VISIBLE);
		// Picks a code that surely differs from the server's, so this first verify must fail.
		type(a, R.id.et_sms_code, "000000".equals(server.state.smsCodes.get("13800000001")) ? "111111" : "000000");
		click(a, R.id.btn_verify_sms);
		waitFor(() -> "短信验证码错误".equals(toast()));
		type(a, R.id.et_sms_code, server.state.smsCodes.get("13800000001"));
		click(a, R.id.btn_verify_sms);
		waitFor(() -> a.stepThreeLayout.getVisibility() == View.VISIBLE);
		type(a, R.id.new_password, "newpass1");
		type(a, R.id.confirm_password, "newpass1");
		click(a, R.id.btn_submit);
		waitFor(a::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals("newpass1", server.state.find("users", "USER_ID", 1).getString("PASSWORD"));
		// login returns null on success: the old password now fails, the new one works.
		assertNotNull(login("13800000001", "123456"));
		assertNull(login("13800000001", "newpass1"));
	}

	@Test
	public void twoStepsMakeTheSmsPasswordTheNewOne() {
		ForgetAct a = start(ForgetAct.class, intent(ForgetAct.class));
		type(a, R.id.phoneEdit, "13800000002");
		click(a, R.id.sendCodeButton);
		waitFor(() -> a.findViewById(R.id.passwordStepLayout).getVisibility() == View.VISIBLE);
		String code = server.state.smsCodes.get("13800000002");
		type(a, R.id.passwordEdit, code);
		click(a, R.id.registerButton);
		waitFor(a::isFinishing);
		assertEquals("修改成功", toast());
		assertNull(login("13800000002", code));
		assertTrue(login("13800000002", "654321") != null);
	}
}
