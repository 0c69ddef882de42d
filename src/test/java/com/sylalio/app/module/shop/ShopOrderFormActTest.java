/*
 * Drives the shop order form against the server replacement with the station user logged in. form
 * asks the server for an order of the given cart lines and opens ShopOrderFormAct with that order
 * id and the cart ids, then waits until the form view is shown. fillsInAndSubmits puts goods 202
 * into the cart and checks the shown address, costs and item count. It then picks an invoice
 * payee, types a note, opens the goods list and submits. Last, it reads the stored order and the
 * cart table straight from the server state.
 */
package com.sylalio.app.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.module.shop.activity.PayAct;
import com.sylalio.app.module.shop.activity.ShopOrderFormAct;
import com.sylalio.app.module.shop.activity.ShopOrderGoodsAct;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Inherits ShopTest.login, so every call here carries the token of user 1, which the /auth/ paths
 * of the server replacement require.
 */
public class ShopOrderFormActTest extends ShopTest {

	/** The order form of cart lines, as the cart opens it: lines "goodsId:num:buyType". */
	ShopOrderFormAct form(String cartIds, String... lines) throws Exception {
		StringBuilder cartList = new StringBuilder();
		for (String line : lines) {
			// Each line must have three parts; "202:2" alone would fail on p[2].
			String[] p = line.split(":");
			// Values go in unquoted, so all three parts must be numbers; "202:2:2" gives
			// {"num":2,"buyType":2,"goods":{"goodsId":202}}, and the comma goes in only from the
			// second line on.
			cartList.append(cartList.length() > 0 ? "," : "").append("{\"num\":" + p[1] + ",\"buyType\":" + p[2] + ",\"goods\":{\"goodsId\":" + p[0] + "}}");
		}
		// If the reply is a failure it has no result object, and the chain ends in a
		// NullPointerException rather than an assertion.
		String orderId = call("/OrderAction/auth/requestOrder4Station.do", Map.of("cartList", "[" + cartList + "]")).getJSONObject("result").getString("orderId");
		// orderId and cartIds are also put in unquoted, so cartIds must already be valid JSON
		// array elements, e.g. "7" or "7,8".
		ShopOrderFormAct act = start(ShopOrderFormAct.class, extras("data", "{\"orderId\":" + orderId + ",\"cartIdList\":[" + cartIds + "]}"));
		// Returns only once the form is shown, so callers never assert on an unloaded form.
		waitFor(() -> act.findViewById(R.id.orderFormView).getVisibility() == View.VISIBLE);
		return act;
	}

	/** J5, J6: address, costs, invoice, note and goods of the order; submitting makes an order to pay and opens PayAct. */
	@Test
	public void fillsInAndSubmits() throws Exception {
		// Only this call's cart id is kept; it is handed to the form and checked as deleted at the
		// end.
		String cartId = call("/CartAction/addCart4Station.do", Map.of("cart", "{\"CAR_ID\":0,\"GOODS_ID\":202}")).getString("result");
		call("/CartAction/addCart4Station.do", Map.of("cart", "{\"CAR_ID\":0,\"GOODS_ID\":202}"));
		ShopOrderFormAct act = form(cartId, "202:2:2");
		View root = act.getWindow().getDecorView();
		// The total is the last value awaited; the asserts on address and costs below run only
		// after it reads 126.00.
		waitFor(() -> "￥126.00".equals(text(root, R.id.totalPrice)));
		assertEquals(server.state.find("addresses", "USER_ID", 1).getString("CONSIGNEE"), text(root, R.id.shop_order_form_consignee_value)); // the mine area's seed address
		assertEquals("116.00", text(root, R.id.shop_order_form_cost_goods_amount)); // 2 × 58.00
		assertEquals("10.00", text(root, R.id.shop_order_form_cost_freight_amount)); // below 199
		// Goods 116.00 plus freight 10.00 gives 126.00.
		assertEquals("126.00", text(root, R.id.shop_order_form_cost_paid_amount));
		// Counts pieces, the num 2 of the single order line.
		assertEquals("共2件商品", text(root, R.id.odetail_fragment_gl_goodscount));

		act.findViewById(R.id.shop_order_form_invoice_layout).performClick();
		View invoice = act.findViewById(R.id.invoiceView);
		assertEquals(View.VISIBLE, invoice.getVisibility());
		((ListView) act.findViewById(R.id.invoice_list)).performItemClick(null, 1, 1); // 个人
		act.findViewById(R.id.invoice_close).performClick();
		// Lets the closing of the invoice view run on the main looper before its visibility is
		// checked.
		idle(500);
		assertEquals(View.GONE, invoice.getVisibility());
		// The payee row shows the choice made in the list.
		assertEquals("个人", text(root, R.id.shop_order_form_invoice_payee));
		((EditText) act.findViewById(R.id.shop_order_form_goods_detail_note)).setText("请周末送货");

		act.findViewById(R.id.shop_order_form_goods_detail_clickview).performClick();
		Intent goods = nextStarted();
		// Robolectric only records started intents, so the goods screen is built by hand from the
		// captured intent.
		ShopOrderGoodsAct goodsAct = Robolectric.buildActivity(ShopOrderGoodsAct.class, goods).setup().get();
		ListView items = goodsAct.findViewById(R.id.orderItems);
		// Renders the first row from the adapter directly rather than reading a laid-out child of
		// the list.
		View item = items.getAdapter().getView(0, null, items);
		assertEquals("数量:2", text(item, R.id.shop_order_goods_item_num));
		// The unit price; 2 pieces at 58.00 make the 116.00 goods amount checked above.
		assertEquals("￥58.00", text(item, R.id.shop_order_goods_item_price));

		act.findViewById(R.id.submitButton).performClick();
		// Submitting must start exactly the next activity, which has to be PayAct.
		Intent pay = nextStarted();
		assertEquals(PayAct.class.getName(), target(pay));
		assertEquals("orderForm", pay.getStringExtra("from"));
		// The form closes itself after handing over to payment.
		assertTrue(act.isFinishing());
		// The order is read from the server state, not from the app, so the checks below prove
		// what was sent.
		JSONObject order = order(pay.getStringExtra("orderId"));
		assertEquals("to_pay", order.getString("STATUS"));
		assertEquals("126.00", order.getString("ORDER_AMOUNT"));
		assertEquals("个人", order.getString("INV_PAYEE"));
		assertEquals("请周末送货", order.getString("NOTE"));
		// Submitting removes the ordered cart line from the server's carts table.
		assertNull(server.state.find("carts", "CART_ID", cartId));
	}
}
