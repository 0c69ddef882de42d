/*
 * Checks the mine order screens against the server's seed orders: the status tabs with their
 * cancel and confirm dialogs, the order detail with its shipping trace, and the rating form.
 * orders() and orderRow() read the expandable list inside the pull-to-refresh view, and shows()
 * tells when a tab has loaded exactly one given order. answer() reads whichever MyDialog popped up
 * last and taps one of its buttons. Each action is then confirmed on the server record before the
 * list is re-checked.
 */
package com.sylalio.app.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.module.mine.activity.MineOrderAct;
import com.sylalio.app.module.mine.activity.MineOrderDetailAct;
import com.sylalio.app.module.mine.activity.MineOrderShippingAct;
import com.sylalio.app.module.mine.activity.MineToCommentAct;
import com.sylalio.app.module.mine.view.OrderTypeListView;
import com.sylalio.app.view.dialog.MyDialog;

import org.junit.Test;

public class OrdersTest extends MineTest {

	MineOrderAct list;

	/**
	 * Reads the adapter from the refreshable view on each call, so a reload is seen without
	 * keeping a reference.
	 */
	ExpandableListAdapter orders() {
		return ((OrderTypeListView) list.findViewById(R.id.orderformListView)).getRefreshableView().getExpandableListAdapter();
	}

	/**
	 * Builds the child view of group 0 for a position with no recycled view, binding the order's
	 * current data.
	 */
	View orderRow(int child) {
		ExpandableListView view = ((OrderTypeListView) list.findViewById(R.id.orderformListView)).getRefreshableView();
		return orders().getChildView(0, child, false, null, view);
	}

	/**
	 * True only once a single group holds a single order with this number, so a half-loaded or
	 * stale tab fails it.
	 */
	boolean shows(String orderSn) {
		return orders().getGroupCount() == 1 && orders().getChildrenCount(0) == 1 && text(orderRow(0), R.id.item_ordersn_text).equals(orderSn);
	}

	/** The dialog's title, then a tap on its left or right button. */
	String answer(boolean left) {
		MyDialog dialog = popup(MyDialog.class);
		String title = text(dialog, R.id.mydialog_title);
		// The title is read before the tap, since the tap may close the popup.
		click(dialog.findViewById(left ? R.id.mydialog_button_left : R.id.mydialog_button_right));
		return title;
	}

	@Test
	public void tabsCancelAndConfirmReceiptEachOpenTheirOwnDialog() {
		login();
		// The "to_pay" type with tab index 1 opens on the unpaid tab, where seed order 3001 is the
		// only entry.
		list = start(MineOrderAct.class, extras("type", "to_pay", "curIdex", 1));
		waitFor(() -> shows("G2024050101"));
		click(orderRow(0).findViewById(R.id.item_cancel_btn));
		// Cancel answers on the left button, while confirm receipt at 301 answers on the right.
		assertEquals("取消订单", answer(true));
		waitFor(() -> "cancelled".equals(order(3001).getString("STATUS")));
		waitFor(() -> orders().getGroupCount() == 0);
		// Once the last order leaves the tab, the empty hint must show in place of the list.
		assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_hint).getVisibility());

		// Child 3 of the tab strip is the "to receive" tab, which holds only order 3003.
		click(((LinearLayout) list.findViewById(R.id.filter_tab_container)).getChildAt(3)); // 待收货
		waitFor(() -> shows("G2024050103"));
		click(orderRow(0).findViewById(R.id.item_confirm_btn));
		assertEquals("确认收货", answer(false));
		waitFor(() -> "received".equals(order(3003).getString("STATUS")));
		waitFor(() -> orders().getGroupCount() == 0);
	}

	@Test
	public void detailShowsTheOrderAndOpensItsTracking() {
		login();
		// The detail takes orderId as an int extra, unlike the rating screen at 329, which is
		// given it as a string.
		MineOrderDetailAct detail = start(MineOrderDetailAct.class, extras("orderId", 3003));
		View view = detail.findViewById(R.id.mine_order_item_details_view);
		waitFor(() -> view.getVisibility() == View.VISIBLE);
		assertEquals("待收货", text(view, R.id.order_status_text));
		// 58.00 is the order total in the bottom bar, and confirm receipt is offered because the
		// status is 待收货.
		assertEquals("58.00", text(detail.findViewById(R.id.order_form_bottom_ll), R.id.order_form_detail_top_sum));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_form_detail_top_confirm_receive).getVisibility());
		assertEquals(1, count(((ListView) view.findViewById(R.id.order_item_list)).getAdapter()));

		click(view.findViewById(R.id.entry_view));
		Intent tracking = nextStarted();
		// The shipping screen is built from the extras the entry tap put in its intent; its
		// invoice number shows before the steps load.
		MineOrderShippingAct shipping = start(MineOrderShippingAct.class, tracking.getExtras());
		assertEquals("SF1000000001", text(shipping.findViewById(android.R.id.content), R.id.order_form_shipping_invoice_no));
		ListView steps = shipping.findViewById(R.id.order_form_shipping_process_list);
		waitFor(() -> count(steps.getAdapter()) == 2);
		// The two trace steps are listed newest first, so row 0 is the latest step, "派件中".
		assertTrue(text(row(steps, 0), R.id.item_order_shipping_title).contains("派件中")); // newest first
	}

	@Test
	public void ratingIsSentAndTheOrderIsCommented() {
		login();
		MineToCommentAct act = start(MineToCommentAct.class, extras("orderId", "3004"));
		ListView rows = act.findViewById(R.id.comment_view);
		waitFor(() -> count(rows.getAdapter()) == 1);
		View row = row(rows, 0);
		((RatingBar) row.findViewById(R.id.comment_goods_rating)).setRating(3);
		((TextView) row.findViewById(R.id.comment_word_edit)).setText("做工不错");
		click(act.findViewById(R.id.comment_submit_btn));
		waitFor(() -> "commented".equals(order(3004).getString("STATUS")));
		JSONArray comments = server.state.find("goods", "GOODS_ID", 301).getJSONArray("COMMENTS");
		// The newest comment on goods 301 is the last array entry and carries the typed text and
		// the three-star rank.
		JSONObject kept = comments.getJSONObject(comments.size() - 1);
		assertEquals("做工不错", kept.getString("CONTENT"));
		assertEquals(3, kept.getIntValue("COMMENT_RANK"));
		waitFor(() -> act.isFinishing());

		// An empty type with index 0 is the all-orders tab: seven seed orders in one group, newest
		// first, so order 3004 sits at row 3.
		list = start(MineOrderAct.class, extras("type", "", "curIdex", 0));
		waitFor(() -> orders().getGroupCount() == 1 && orders().getChildrenCount(0) == 7);
		assertEquals("已完成", text(orderRow(3), R.id.item_status_text)); // 3004, newest first
	}
}
