/*
 * Opens the goods detail screen for goods 101 and follows one buying session through it: the cart
 * badge, the price fields, add-to-cart with its animation and popup, the parameters screen, and
 * buy-now leading to the cart. cartNum reads the server's cart line for a goods id, and both adds
 * are measured against the count taken before the screen starts. The steps must run in this order,
 * since the popup closed at the end is the one opened by the add.
 */
package com.sylalio.app.module.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.module.mine.activity.MineCartAct;
import com.sylalio.app.module.shop.activity.GoodsCommonAct;
import com.sylalio.app.module.shop.activity.GoodsDetailAct;

import org.junit.Test;

public class GoodsDetailActTest extends ShopTest {

	/**
	 * Returns 0 when the cart has no line for the goods, so goods not yet in the cart compare as
	 * zero.
	 */
	static int cartNum(int goodsId) {
		JSONObject line = server.state.find("carts", "GOODS_ID", goodsId);
		return line == null ? 0 : line.getIntValue("NUM");
	}

	/** J3, J4: the goods shown, added to the cart (popup, badge), its parameters page, buy now. */
	@Test
	public void showsAddsToCartAndBuys() {
		int before = cartNum(101);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsDetailAct.class).putExtra("data", "{\"cuid\":\"101\"}");
		// The focus change is driven explicitly because the badge count is loaded when the window
		// gains focus.
		GoodsDetailAct act = org.robolectric.Robolectric.buildActivity(GoodsDetailAct.class, intent).setup().windowFocusChanged(true).get();
		TextView badge = act.findViewById(R.id.header_detail_tv_cart_badge);
		// The expected badge is the number of cart lines held for user 1, counted as lines rather
		// than quantities and kept as a string to compare with the badge text.
		String lines = String.valueOf(server.state.table("carts").stream().filter(l -> ((JSONObject) l).getIntValue("USER_ID") == 1).count());
		waitFor(() -> badge.getVisibility() == View.VISIBLE && lines.equals(badge.getText().toString())); // the cart count on focus
		View detail = act.findViewById(R.id.goods_detail_view);
		waitFor(() -> detail.getVisibility() == View.VISIBLE);
		assertEquals("美孚1号 全合成机油 5W-30 4L", text(act.getWindow().getDecorView(), R.id.layout_goods_detail_title));
		assertEquals("368.00", text(detail, R.id.layout_goods_detail_price));
		assertEquals("￥428.00", text(detail, R.id.layout_goods_detail_price_market));
		assertEquals(View.GONE, act.findViewById(R.id.progress_container).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.layout_goods_detail_activity).getVisibility());

		act.findViewById(R.id.addCartBtn).performClick();
		// The add is confirmed on the server first; the animation and popup follow it.
		waitFor(() -> cartNum(101) == before + 1);
		idle(1000); // the goods flies to the cart, then the popup
		waitFor(() -> popup() != null && withText(popup(), "商品已经成功添加到购物车!") != null);
		idle(3000);
		assertEquals(String.valueOf(Integer.parseInt(lines) + 1), badge.getText().toString()); // one more after the add

		detail.findViewById(R.id.layout_goods_detail_param).performClick();
		Intent params = nextStarted();
		assertEquals(GoodsCommonAct.class.getName(), target(params));
		// The intent the detail screen fired is started by hand so the parameters page can be
		// checked.
		GoodsCommonAct paramsAct = org.robolectric.Robolectric.buildActivity(GoodsCommonAct.class, params).setup().get();
		LinearLayout rows = paramsAct.findViewById(R.id.layout_goodsdetail_standard_container);
		assertEquals(5, rows.getChildCount()); // 3 rows, 2 dividers
		assertEquals("粘度", text(rows.getChildAt(0), R.id.standard_item_name));
		assertEquals("5W-30", text(rows.getChildAt(0), R.id.standard_item_value));
		assertEquals("规格参数", paramsAct.titleView.getText().toString());

		withText(popup(), "继续购物").performClick(); // closes the popup and the goods
		act.findViewById(R.id.payBtn).performClick();
		Intent cart = nextStarted();
		assertEquals(MineCartAct.class.getName(), target(cart));
		// Buy now adds one more unit before opening the cart, so the line holds two more than at
		// the start.
		assertEquals(before + 2, cartNum(101));
	}
}
