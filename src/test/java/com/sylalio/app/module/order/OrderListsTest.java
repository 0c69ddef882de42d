/*
 * Drives the station's order lists against seed orders: appointments, payment confirmation, in
 * service, all orders and to receive. Rows are looked up by order id, each bar button is tapped,
 * and any AlertDialog is answered. The test then waits for the order's status on the server, and
 * for the tab badge or row text where the screen shows it. The last test covers the filter popup,
 * which stays applied across refreshes, and paging by ten.
 */
package com.sylalio.app.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.sylalio.app.R;
import com.sylalio.app.module.order.activity.OrderAct;
import com.sylalio.app.module.order.activity.OrderAuthCodeAct;
import com.sylalio.app.module.order.activity.OrderBespokeAct;
import com.sylalio.app.module.order.activity.OrderDetailAct;
import com.sylalio.app.module.order.activity.OrderEndCheckAct;
import com.sylalio.app.module.order.activity.OrderListToReceiverAct;
import com.sylalio.app.module.order.activity.OrderPayConfirmAct;
import com.sylalio.app.module.order.view.OrderTabView;
import com.sylalio.app.module.order.view.OrderTypeAllListView;
import com.sylalio.app.module.order.view.OrderTypeBespokeListView;
import com.sylalio.app.module.order.view.OrderTypeInServiceListView;
import com.sylalio.app.module.order.view.OrderTypePayConfirmListView;
import com.sylalio.app.module.order.view.OrderTypeToReceiverListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 3, 9, 10: the order lists, their bars and the filter popup. */
public class OrderListsTest extends OrderTestBase {

	@Test
	public void appointments() {
		// An empty intent is enough; the appointment list loads from the server on its own.
		OrderBespokeAct act = start(OrderBespokeAct.class, new Intent());
		OrderTabView tab = first(act, OrderTabView.class);
		// The tab badge counts the appointment orders, three in the seed data.
		waitFor(() -> "3".equals(text(tab, android.R.id.message)));
		OrderTypeBespokeListView list = first(act, OrderTypeBespokeListView.class);
		// the customer's own booking is received (confirmed)
		View booked = row(list, 1002);
		assertEquals("客户已预约", text(booked, R.id.order_status));
		assertTrue(shown(booked, R.id.btn_to_bespoke_confirm) && shown(booked, R.id.btn_to_phone));
		booked.findViewById(R.id.btn_to_bespoke_confirm).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitStatus(1002, "to_service");
		// Confirming moves the order to to_service and sets BESPOKE_STATUS to 1 on the server.
		assertEquals(1, order(1002).getIntValue("BESPOKE_STATUS"));
		// an open request gets a time from the picker; its cancel closes the picker
		View open = row(list, 1001);
		open.findViewById(R.id.btn_to_bespoke_again).performClick();
		// Cancel in the time picker must close it without changing the order; the second opening
		// accepts the preset time.
		popup().getContentView().findViewById(R.id.button_cancel).performClick();
		assertFalse(popup().isShowing());
		open.findViewById(R.id.btn_to_bespoke_again).performClick();
		popup().getContentView().findViewById(R.id.button_ok).performClick();
		waitStatus(1001, "to_service");
		// BESPOKE_TIME is stored in seconds; times 1000 it must be no older than one day (86400000
		// ms) before now.
		assertTrue(order(1001).getLongValue("BESPOKE_TIME") * 1000 > System.currentTimeMillis() - 86400000L);
	}

	@Test
	public void paymentConfirmation() {
		OrderPayConfirmAct act = start(OrderPayConfirmAct.class, new Intent());
		OrderTabView tab = first(act, OrderTabView.class);
		waitFor(() -> "1".equals(text(tab, android.R.id.message)));
		View row = row(first(act, OrderTypePayConfirmListView.class), 1008);
		// An unpaid order shows a marker in place of its amount.
		assertEquals("（未付款）", text(row, R.id.order_total_amount));
		row.findViewById(R.id.btn_pay_confirm).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitStatus(1008, "paid");
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// Regaining window focus reloads the badge count, which hides once no order is left to
		// confirm.
		act.onWindowFocusChanged(true);
		waitFor(() -> tab.findViewById(android.R.id.message).getVisibility() == View.GONE);
	}

	@Test
	public void inServiceListOpensDetailAndEndCheck() {
		OrderAct act = start(OrderAct.class, new Intent());
		OrderTypeInServiceListView list = first(act, OrderTypeInServiceListView.class);
		View row = row(list, 1006);
		assertEquals("实施中", text(row, R.id.order_status));
		// The time passed since the order started is shown in days.
		assertTrue(text(row, R.id.order_list_item_pass_time).contains("天"));
		row.findViewById(R.id.btn_in_service).performClick();
		Intent check = nextStarted();
		assertEquals(OrderEndCheckAct.class.getName(), target(check));
		assertEquals(1006, check.getIntExtra("orderId", 0));
		// The item click is given position 1 for this row and must open the order detail.
		list.getRefreshableView().performItemClick(row, 1, 0);
		Intent detail = nextStarted();
		assertEquals(OrderDetailAct.class.getName(), target(detail));
	}

	/** Job 3: the other bar buttons: service code, call the customer, the server-defined extra button. */
	@Test
	public void barButtons() {
		OrderAct act = start(OrderAct.class, new Intent());
		// Built directly and loaded with onResult(""), this list shows all orders without
		// switching tabs.
		OrderTypeAllListView all = new OrderTypeAllListView(act);
		all.onResult("");
		View row = row(all, 1004);
		row.findViewById(R.id.btn_to_service).performClick();
		Intent code = nextStarted();
		assertEquals(OrderAuthCodeAct.class.getName(), target(code));
		assertEquals(1004, code.getIntExtra("orderId", 0));
		// Here the server-defined extra button reads 取消订单 and cancels the order once the dialog is
		// confirmed.
		assertEquals("取消订单", text(row, R.id.btn_customer_info));
		row.findViewById(R.id.btn_customer_info).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitStatus(1004, "cancelled");
		// The same row view is updated in place, without rebuilding the row.
		waitFor(() -> "已取消".equals(text(row, R.id.order_status)));
		View bespoke = row(first(start(OrderBespokeAct.class, new Intent()), OrderTypeBespokeListView.class), 1003);
		bespoke.findViewById(R.id.btn_to_phone).performClick();
		// The call button starts a dial intent with the customer's number as a tel: URI.
		assertEquals("tel:13900000003", nextStarted().getData().toString());
	}

	@Test
	public void ordersToReceive() {
		OrderListToReceiverAct act = start(OrderListToReceiverAct.class, new Intent());
		View row = row(first(act, OrderTypeToReceiverListView.class), 1012);
		assertTrue(shown(row, R.id.btn_to_reviver));
		row.findViewById(R.id.btn_to_reviver).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitStatus(1012, "received");
	}

	/** Job 10: the filter popup narrows the list; the filter stays for later loads. Also paging by pull. */
	@Test
	public void filterAndPaging() {
		OrderAct act = start(OrderAct.class, new Intent());
		OrderTypeInServiceListView list = first(act, OrderTypeInServiceListView.class);
		// The in-service list holds the two seed orders before any filter is set.
		waitFor(() -> count(list) == 2);
		act.findViewById(R.id.order_filter_sort_btn).performClick();
		View win = popup().getContentView();
		((android.widget.EditText) win.findViewById(R.id.order_sn_input)).setText("1007");
		win.findViewById(R.id.button_ok).performClick();
		// The order number 1007 narrows the list to one row, and OK closes the popup.
		waitFor(() -> count(list) == 1);
		assertFalse(popup().isShowing());
		list.onPullDownToRefresh(list);
		// Two filtered requests, the first from OK and the second from the pull-down refresh, show
		// that the filter is kept for later loads.
		waitFor(() -> server.callsTo("/OrderAction/auth/stationOrder.do").stream().filter(c -> c.param("filter") != null).count() == 2);
		// paging: all of the station's orders, ten at a time
		OrderTypeAllListView all = new OrderTypeAllListView(act);
		all.onResult("");
		// The first page holds ten orders; pulling up loads the remaining three.
		waitFor(() -> count(all) == 10);
		all.onPullUpToRefresh(all);
		waitFor(() -> count(all) == 13);
		// The last request asks for start 10, the offset after one page of ten.
		assertEquals("10", server.callsTo("/OrderAction/auth/stationOrder.do").get(server.callsTo("/OrderAction/auth/stationOrder.do").size() - 1).param("start"));
	}
}
