/*
 * Drives the cart screen against the server's seed cart. open() logs in and waits for two groups
 * and a 468.00 total. goods() rebuilds rows of the first group, and change() taps a control, then
 * waits for the re-priced total. One test walks through quantity, line check, delete, group
 * selection and settling. The other picks a buy type from the long-press menu and checks both the
 * server line and the price.
 */
package com.sylalio.app.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.sylalio.app.R;
import com.sylalio.app.module.mine.activity.MineCartAct;
import com.sylalio.app.module.shop.activity.ShopOrderFormAct;
import com.sylalio.app.view.dialog.ListDialog;

import org.junit.Test;

public class CartTest extends MineTest {

	MineCartAct act;
	ListView groups;

	/**
	 * The wait needs both the two groups and the priced total before any row is touched. 468.00 is
	 * 368 oil + 30 service + 35 × 2 filters; the wax's group adds nothing.
	 */
	void open() {
		login();
		act = start(MineCartAct.class, null);
		groups = act.findViewById(R.id.list_view);
		// the seed cart: group 保养配件 (checked) with oil 101 (with its service) and filter 201 ×2, group 汽车用品 with wax 302
		waitFor(() -> count(groups.getAdapter()) == 2 && total().equals("468.00"));
	}

	/**
	 * Reads the amount shown in the cost panel, which is what every expected total is compared
	 * against.
	 */
	String total() {
		return text(act.findViewById(R.id.ly_cost), R.id.need_pay);
	}

	/** The goods row of the first group. */
	View goods(int position) {
		// The inner list comes from a freshly made row of group 0, so each call sees the adapter's
		// current data, not a view built before a change.
		ListView inner = row(groups, 0).findViewById(R.id.cart_goods_list);
		return row(inner, position);
	}

	/**
	 * pause() first lets the 100 ms re-price throttle pass, so each tap is priced on its own
	 * before the total is awaited.
	 */
	void change(View button, String expectedTotal) {
		pause();
		click(button);
		waitFor(() -> total().equals(expectedTotal));
	}

	@Test
	public void cartCountsChecksRemovesAndSettles() {
		open();
		assertEquals("共3件", text(act.findViewById(R.id.ly_cost), R.id.alreadypay_num));
		change(goods(0).findViewById(R.id.goods_plus_button), "836.00"); // 368×2 + 30 service + 35×2
		// Quantity 3: 368 × 3 + 30 + 70 = 1204.00; the service counts once per line, not per unit.
		change(goods(0).findViewById(R.id.goods_plus_button), "1204.00");
		change(goods(0).findViewById(R.id.goods_minus_button), "836.00");
		assertEquals(2, server.state.find("carts", "CART_ID", 401).getIntValue("NUM"));
		// gwc_v1 toggles the filter line's check: 836 − 35 × 2 = 766.00, and the next tap restores
		// 836.00.
		change(goods(1).findViewById(R.id.gwc_v1), "766.00"); // filter unchecked
		change(goods(1).findViewById(R.id.gwc_v1), "836.00");

		click(goods(1).findViewById(R.id.goods_delete_button)); // remove the filter
		waitFor(() -> server.state.find("carts", "CART_ID", 402) == null);
		// The server record goes first; the row is then rebuilt until its inner list holds only
		// the oil.
		waitFor(() -> ((ListView) row(groups, 0).findViewById(R.id.cart_goods_list)).getAdapter().getCount() == 1);

		// Tapping the group background toggles the whole group's selection; with nothing selected
		// the cost panel is hidden.
		click(row(groups, 0).findViewById(R.id.mine_cart_layout_backg)); // unselect the group: no cost panel
		waitFor(() -> act.findViewById(R.id.ly_cost).getVisibility() == View.GONE);
		pause();
		click(row(groups, 0).findViewById(R.id.mine_cart_layout_backg));
		// Reselecting counts only the oil and its service: 368 × 2 + 30 = 766.00.
		waitFor(() -> total().equals("766.00"));

		click(act.findViewById(R.id.settle_accounts_btn));
		android.content.Intent settle = nextStarted();
		assertEquals(ShopOrderFormAct.class.getName(), target(settle));
		// The order form is built from the captured intent's extras, so its price comes from what
		// the cart passed on.
		ShopOrderFormAct form = start(ShopOrderFormAct.class, settle.getExtras());
		waitFor(() -> "￥766.00".equals(text(form.getWindow().getDecorView(), R.id.totalPrice))); // the cart's total: the service once a line
	}

	@Test
	public void buyTypeMenuRepricesWithoutTheService() {
		open();
		goods(0).findViewById(R.id.goods_image).performLongClick();
		ListDialog menu = popup(ListDialog.class);
		assertNotNull("menu shown", menu);
		assertNotNull(withText(menu, "只买服务"));
		pause();
		click(withText(menu, "只买商品"));
		waitFor(() -> server.state.find("carts", "CART_ID", 401).getIntValue("BUY_TYPE") == 2);
		// With goods only, the oil's 30 service drops out: 368 + 35 × 2 = 438.00.
		waitFor(() -> total().equals("438.00")); // 368 + 70, no oil change service
		assertTrue(text(goods(0), R.id.goods_cate_text).contains("只买商品"));
	}
}
