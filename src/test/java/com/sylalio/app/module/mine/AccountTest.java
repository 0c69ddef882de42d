/*
 * Exercises the station's account screens and reads their lists back against seeded server data.
 * The screens covered are monthly records grouped by day, the detail of one record, monthly
 * statistics by service type and payment, and the per-type order list with its search. A last test
 * drops a reply that arrives after the loading mask is cancelled. records and statistics log in,
 * open their screen for May 2024 and wait for the server's data, so each test starts from loaded
 * lists. pickMonth turns the MonthSelectorWinView wheels, where the year wheel holds the current
 * year at item 10.
 */
package com.sylalio.app.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sylalio.app.R;
import com.sylalio.app.module.common.view.MonthSelectorWinView;
import com.sylalio.app.module.mine.activity.AccountAct;
import com.sylalio.app.module.mine.activity.AccountDetailAct;
import com.sylalio.app.module.mine.activity.ConsumptionAct;
import com.sylalio.app.module.mine.activity.ConsumptionOrderAct;
import com.sylalio.app.module.mine.view.ConsumptionOrderSearchView;
import com.sylalio.app.module.order.activity.OrderDetailAct;
import com.sylalio.app.module.order.view.OrderDetailView;
import com.telbelio.android.common.widget.wheel.WheelVerticalView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends MineTest {

	/** Picks a year and month in the open MonthSelectorWinView popup and confirms. */
	static void pickMonth(int year, int month) {
		MonthSelectorWinView win = popup(MonthSelectorWinView.class);
		((WheelVerticalView) win.findViewById(R.id.year_wheel_view)).setCurrentItem(year - Calendar.getInstance().get(Calendar.YEAR) + 10);
		((WheelVerticalView) win.findViewById(R.id.month_wheel_view)).setCurrentItem(month - 1);
		click(win.findViewById(R.id.button_ok));
	}

	AccountAct records() {
		login();
		// May 2024 yields two day groups, the count the next wait expects.
		AccountAct act = start(AccountAct.class, extras("year", 2024, "month", 5));
		ExpandableListView days = act.findViewById(R.id.expandalbe_list);
		waitFor(() -> days.getExpandableListAdapter().getGroupCount() == 2);
		return act;
	}

	/** The station's paid service orders of May 2024 (1009, 1011 on the 7th, 1010 on the 3rd); its own goods orders are no records. */
	@Test
	public void monthRecordsAreGroupedByDayAndTotalled() {
		ExpandableListView days = records().findViewById(R.id.expandalbe_list);
		View root = (View) days.getParent();
		// 1002.00 is the total of the three orders.
		assertEquals("1002.00", text(root, R.id.amount_text));
		// Days are listed newest first, so the 7th comes before the 3rd.
		assertEquals("7日-星期二", ((TextView) days.getExpandableListAdapter().getGroupView(0, true, null, days).findViewById(android.R.id.title)).getText());
		assertEquals("3日-星期五", ((TextView) days.getExpandableListAdapter().getGroupView(1, true, null, days).findViewById(android.R.id.title)).getText());
		assertEquals(2, days.getExpandableListAdapter().getChildrenCount(0));
		assertEquals(1, days.getExpandableListAdapter().getChildrenCount(1));
	}

	@Test
	public void recordOpensItsDetailAndTheMonthSelectorReloads() {
		AccountAct act = records();
		ExpandableListView days = act.findViewById(R.id.expandalbe_list);
		// Position 0 is the first day header, so position 1 is that day's first child row.
		days.performItemClick(null, 1, 0); // first record of 7日: order 1011
		Intent detail = nextStarted();
		assertEquals("1011", detail.getStringExtra("orderId"));
		// The detail screen is started from the captured intent's extras.
		AccountDetailAct shown = start(AccountDetailAct.class, detail.getExtras());
		ListView services = shown.findViewById(R.id.serviceListView);
		waitFor(() -> count(services.getAdapter()) == 1);
		// Order 1011 has one service line at 168.00, three order-info rows and its remark.
		assertEquals("￥168.00", text(row(services, 0), R.id.extra_pay_detail_service_price));
		assertEquals(3, count(((ListView) shown.findViewById(R.id.orderInfoView)).getAdapter()));
		assertEquals("备注：下午取车", ((TextView) shown.findViewById(R.id.otherInfoView)).getText().toString());

		click(act.findViewById(R.id.monthSelectorView));
		pickMonth(2024, 4);
		// April 2024 has no records, so the list empties, the month label becomes 04 and the empty
		// title appears.
		waitFor(() -> days.getExpandableListAdapter().getGroupCount() == 0);
		assertEquals("04", text(act.findViewById(android.R.id.content), R.id.month_text));
		assertEquals("本月没有消费记录", text(act.findViewById(android.R.id.content), android.R.id.title));
	}

	ConsumptionAct statistics() {
		login();
		// Opened with no extras; the month is then chosen through the selector.
		ConsumptionAct act = start(ConsumptionAct.class, null);
		click(act.findViewById(R.id.monthSelectorView));
		pickMonth(2024, 5);
		ListView online = act.findViewById(R.id.left_list_view);
		waitFor(() -> count(online.getAdapter()) == 1);
		return act;
	}

	@Test
	public void statisticsGroupOrdersByTypeAndPayment() {
		ConsumptionAct act = statistics();
		ListView online = act.findViewById(R.id.left_list_view), offline = act.findViewById(R.id.right_list_view);
		assertEquals("小保养", text(row(online, 0), R.id.mineConsumptionListItemName));
		// The two online 小保养 orders add up to 534.00.
		assertEquals("2", text(row(online, 0), R.id.mineConsumptionListItemNumber));
		assertEquals("534.00", text(row(online, 0), R.id.mineConsumptionListItemAmount));
		assertEquals(1, count(offline.getAdapter()));
		assertEquals("大保养", text(row(offline, 0), R.id.mineConsumptionListItemName));
		View header = act.findViewById(R.id.statistics_view);
		assertEquals("1002.00", text(header, R.id.amount_text));
		// 468.00 is 1002.00 minus the online 534.00.
		assertEquals("468.00", text(header, R.id.count_text));
	}

	@Test
	public void typeOpensItsOrdersAndSearchesNarrowThem() {
		ConsumptionAct act = statistics();
		ListView online = act.findViewById(R.id.left_list_view);
		// Tapping the online 小保养 row starts ConsumptionOrderAct for that type.
		online.performItemClick(row(online, 0), 0, 0);
		Intent typed = nextStarted();
		ConsumptionOrderAct orders = start(ConsumptionOrderAct.class, typed.getExtras());
		ListView list = orders.findViewById(R.id.left_list_view);
		waitFor(() -> count(list.getAdapter()) == 2);
		View header = orders.findViewById(R.id.statistics_view);
		assertEquals("小保养", text(header, R.id.detail_text));
		assertEquals("534.00", text(header, R.id.count_text));
		assertEquals(View.VISIBLE, orders.findViewById(R.id.left_empty_view).getVisibility());
		assertEquals(View.GONE, orders.findViewById(R.id.right_empty_view).getVisibility());
		// Row 1 of the type's list is order 1009.
		list.performItemClick(row(list, 1), 1, 1);
		Intent detail = nextStarted();
		assertEquals(OrderDetailAct.class.getName(), target(detail));
		// Here orderId is passed as an int, whereas AccountAct passes it as a string.
		assertEquals(1009, detail.getIntExtra("orderId", 0));
		OrderDetailView order = find(start(OrderDetailAct.class, detail.getExtras()).getWindow().getDecorView(), OrderDetailView.class);
		waitFor(() -> order.getVisibility() == View.VISIBLE);
		assertTrue(text(order, R.id.order_info).contains("郑先生"));

		action(orders); // the type's own search keeps its payment type
		ConsumptionOrderSearchView own = popup(ConsumptionOrderSearchView.class);
		((TextView) own.findViewById(R.id.orderSn_edit)).setText("S20150601011");
		click(own.findViewById(R.id.search_btn));
		// The order number narrows the type's list from two rows to one, and the statistics header
		// stays visible.
		waitFor(() -> count(list.getAdapter()) == 1);
		assertEquals(View.VISIBLE, header.getVisibility());

		action(act); // the search popup of the statistics screen
		ConsumptionOrderSearchView search = popup(ConsumptionOrderSearchView.class);
		((TextView) search.findViewById(R.id.orderSn_edit)).setText("S20150601011");
		click(search.findViewById(R.id.search_btn));
		// The statistics screen's search does not filter in place; it starts ConsumptionOrderAct
		// with the criteria as JSON in filterData.
		Intent found = nextStarted();
		assertEquals("S20150601011", JSON.parseObject(found.getStringExtra("filterData")).getString("ORDER_SN"));
		ConsumptionOrderAct result = start(ConsumptionOrderAct.class, found.getExtras());
		ListView rows = result.findViewById(R.id.left_list_view);
		waitFor(() -> count(rows.getAdapter()) == 1);
		// The matching order was verified on 2024-05-07.
		assertTrue(text(row(rows, 0), R.id.mineConsumptionOrderListItemVerifyTime).startsWith("2024-05-07"));
	}

	@Test
	public void backOnTheLoadingMaskDropsTheReply() {
		login();
		ConsumptionOrderAct orders;
		synchronized (server.state) { // the server answers once the mask is gone
			// The server's handling waits on the server.state lock, so holding it delays the reply
			// until Back has closed the loading mask.
			orders = start(ConsumptionOrderAct.class, extras("type", "小保养", "year", 2024, "month", 5, "payType", 1));
			// The latest dialog is the loading mask, and Back cancels it.
			ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		// The request still reaches the server, so its call is recorded before the test waits for
		// the reply.
		waitFor(() -> !server.callsTo("/AccountAction/auth/costClassifyRecord.do").isEmpty());
		pause(); // time for the reply to come back
		waitFor(() -> true);
		// The late reply must not fill the list, because its request was cancelled.
		assertEquals(0, count(((ListView) orders.findViewById(R.id.left_list_view)).getAdapter()));
	}
}
