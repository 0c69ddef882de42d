/*
 * Tests the service-code screens. enter() taps digits on the keypad, confirms, and opens the
 * result screen from the captured intent. The result screen then asks the server about the code. A
 * valid code shows its order and can put that order into service; an invalid one shows the
 * server's message with only a back button. The last test checks how the keypad groups digits
 * after deletes.
 */
package com.sylalio.app.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.sylalio.app.R;
import com.sylalio.app.module.order.activity.OrderAuthCodeAct;
import com.sylalio.app.module.order.activity.OrderAuthCodeResultAct;

import org.junit.Test;

/** Job 4/5: service code entry, check and consumption; the service-code rules of the server. */
public class OrderAuthCodeTest extends OrderTestBase {

	/** Types a code on the keypad and confirms; returns the result screen it opens. */
	static OrderAuthCodeResultAct enter(String digits, int orderId) {
		OrderAuthCodeAct act = start(OrderAuthCodeAct.class, intent(OrderAuthCodeAct.class, "orderId", orderId));
		// Indexed by digit value: slot 0 is digit_button_0 and slots 1 to 9 are Button01 to
		// Button09, so only the characters 0 to 9 may be passed.
		int[] keys = { R.id.digit_button_0, R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04, R.id.Button05, R.id.Button06, R.id.Button07, R.id.Button08, R.id.Button09 };
		for (char d : digits.toCharArray()) act.findViewById(keys[d - '0']).performClick();
		act.findViewById(R.id.confirm).performClick();
		Intent next = nextStarted();
		assertEquals(OrderAuthCodeResultAct.class.getName(), target(next));
		// The result screen is started with the confirm tap's own intent, so it receives the typed
		// code as the keypad sent it.
		return start(OrderAuthCodeResultAct.class, next);
	}

	@Test
	public void validCodeShowsOrderAndConsumes() {
		OrderAuthCodeResultAct act = enter("123456789", 0);
		// The nine digits are shown in groups of three.
		assertEquals("123 456 789", text(act.getWindow().getDecorView(), R.id.auth_code_result_tip));
		waitFor(() -> shown(act.getWindow().getDecorView(), R.id.my_order_info_layout));
		assertEquals("服务码验证通过", text(act.getWindow().getDecorView(), R.id.auth_status_text));
		assertEquals("别克 英朗 1.5L", text(act.getWindow().getDecorView(), R.id.my_order_track_name_txt));
		assertEquals("￥366.00", text(act.getWindow().getDecorView(), R.id.my_order_track_amount_txt));
		act.findViewById(R.id.auth_in_service_confirm_btn).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		// Confirming service moves order 1004 to in_service, so the code leads to that order, not
		// to the orderId of 0 passed to the keypad.
		waitStatus(1004, "in_service");
		waitFor(act::isFinishing);
	}

	@Test
	public void wrongCodeShowsServerMessage() {
		OrderAuthCodeResultAct act = enter("000000000", 0);
		View root = act.getWindow().getDecorView();
		waitFor(() -> "服务码无效".equals(text(root, R.id.auth_status_text)));
		// For an invalid code, only the back button is offered and the order block stays hidden.
		assertTrue(shown(root, R.id.auth_in_service_back_btn));
		assertTrue(!shown(root, R.id.my_order_info_layout));
	}

	/** Digits typed after deletes are grouped by three from the digits left, spaces not counted. */
	@Test
	public void keypadGroupsDigitsAfterDeletes() {
		OrderAuthCodeAct act = start(OrderAuthCodeAct.class, intent(OrderAuthCodeAct.class, "orderId", 0));
		for (int id : new int[] { R.id.Button01, R.id.Button02, R.id.Button03, R.id.digit_button_delete, R.id.digit_button_delete, R.id.digit_button_delete,
				R.id.Button04, R.id.Button05, R.id.Button06, R.id.Button07 })
			act.findViewById(id).performClick();
		// The expected text shows that the three deletes leave only the first digit. Typing 4, 5,
		// 6, 7 then gives the five digits 14567, shown as "145 67".
		assertEquals("145 67", text(act.getWindow().getDecorView(), R.id.op_edit_text));
	}
}
