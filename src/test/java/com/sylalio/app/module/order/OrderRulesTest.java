/*
 * Binds order JSON to a bar view and compares the status label and visible buttons with expected
 * strings, then drives the filter popup and captures the JSON its OK listener receives. bar()
 * folds each case into one string, the label followed by the indexes of the visible buttons, so
 * each order state needs a single assertEquals. The filter test depends on its order of steps:
 * fill the fields, press OK, then reset and press OK again, with both sends going through the same
 * listener.
 */
package com.sylalio.app.module.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.module.order.view.OrderBarView;
import com.sylalio.app.module.order.view.OrderFilterWinView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the order jobs rest on: which bar buttons an order state shows, the overdue label, filter parameters. */
public class OrderRulesTest extends OrderTestBase {

	/**
	 * The position of each id here is the index that appears in the expected bar strings, from 0
	 * for btn_to_reviver to 6 for btn_pay_confirm, so reordering this array changes every
	 * expectation.
	 */
	static final int[] BUTTONS = { R.id.btn_to_reviver, R.id.btn_to_service, R.id.btn_in_service, R.id.btn_to_phone,
			R.id.btn_to_bespoke_again, R.id.btn_to_bespoke_confirm, R.id.btn_pay_confirm };

	/** The label and the shown buttons (indexes into BUTTONS) of a bar bound to an order. */
	static String bar(String order, boolean bespoke) {
		// A fresh activity and bar are built on each call, so no state from one case carries into
		// the next.
		OrderBarView bar = new OrderBarView(Robolectric.buildActivity(Activity.class).setup().get());
		bar.bindOrder(JSONObject.parseObject(order), bespoke);
		List<Integer> shown = new ArrayList<>();
		// A button is counted only while the buttons_layout container is also visible, so a hidden
		// container yields an empty list even if its children stay VISIBLE.
		for (int i = 0; i < BUTTONS.length; i++)
			if (bar.findViewById(R.id.buttons_layout).getVisibility() == View.VISIBLE && shown(bar, BUTTONS[i])) shown.add(i);
		// List.toString supplies the bracket form, so the label 待预约 with indexes 3 and 4 becomes
		// "待预约[3, 4]".
		return text(bar, R.id.order_status) + shown;
	}

	@Test
	public void orderStateDecidesBarButtons() {
		// Times are in seconds, one day after and one day before now, so BESPOKE_TIME falls
		// clearly on one side of the clock whenever the test runs.
		long future = System.currentTimeMillis() / 1000 + 86400, past = System.currentTimeMillis() / 1000 - 86400;
		assertEquals("货到本店[0]", bar("{USER_ORDER_STATUS:2,SHIPPING_SERVICE_STATION:1}", false));
		assertEquals("待实施[1]", bar("{USER_ORDER_STATUS:6}", false));
		assertEquals("实施中[2]", bar("{USER_ORDER_STATUS:7}", false));
		assertEquals("待支付[6]", bar("{USER_ORDER_STATUS:3}", false));
		assertEquals("已支付[]", bar("{USER_ORDER_STATUS:3,PAY_STATUS:2}", false));
		// From here on each case passes bespoke as true and sets only BESPOKE fields.
		assertEquals("待预约[3, 4]", bar("{BESPOKE_STATUS:0}", true));
		assertEquals("客户已预约[3, 5]", bar("{BESPOKE_STATUS:2,BESPOKE_TIME:" + future + "}", true));
		// Status 2 with a past time still shows button 5 but gets the overdue label. Status 1 with
		// a past time, on the next line, gets the same label with button 4.
		assertEquals("预约已超时[3, 5]", bar("{BESPOKE_STATUS:2,BESPOKE_TIME:" + past + "}", true));
		assertEquals("预约已超时[3, 4]", bar("{BESPOKE_STATUS:1,BESPOKE_TIME:" + past + "}", true));
	}

	@Test
	public void filterSendsOnlyFilledFieldsAsContains() {
		OrderFilterWinView win = new OrderFilterWinView(Robolectric.buildActivity(Activity.class).setup().get());
		JSONObject[] sent = new JSONObject[1];
		// The one-element array lets the lambda keep the last JSONObject sent, and each press of
		// OK overwrites it.
		win.setOnOkListener(args -> sent[0] = (JSONObject) args[0]);
		((EditText) win.findViewById(R.id.user_name_input)).setText("孙");
		((EditText) win.findViewById(R.id.mobile_input)).setText("0006");
		win.findViewById(R.id.button_ok).performClick();
		// Only the two filled fields are sent, each wrapped in % on both sides as a contains
		// pattern.
		assertEquals(JSONObject.parseObject("{USER_NAME:'%孙%',MOBILE:'%0006%'}"), sent[0]);
		// After reset, OK sends an empty object, so cleared fields are left out instead of being
		// sent as bare patterns.
		win.findViewById(R.id.reset_button).performClick();
		win.findViewById(R.id.button_ok).performClick();
		assertEquals("{}", sent[0].toJSONString());
	}
}
