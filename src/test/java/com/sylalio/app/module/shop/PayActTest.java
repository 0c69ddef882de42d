package com.sylalio.app.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.sylalio.app.R;
import com.sylalio.app.activity.WebviewAct;
import com.sylalio.app.module.shop.activity.PayAct;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayActTest extends ShopTest {

	@After
	public void unpaid() {
		PayTask.setPaid(false);
		server.state.gatewayPays = false;
	}

	PayAct pay(String orderId, String amount) {
		PayAct act = start(PayAct.class, extras("orderId", orderId, "from", "orderView"));
		waitFor(() -> ("￥" + amount).equals(text(act.getWindow().getDecorView(), R.id.payAmount)));
		assertEquals("￥" + amount, text(act.getWindow().getDecorView(), R.id.totalPrice));
		return act;
	}

	/** Refresh re-reads detailToPay.do; once paid, the after-payment popup shows. */
	void refreshUntilPaidShown(PayAct act) {
		withText(act.titleView.getRootView(), "刷新").performClick();
		waitFor(() -> popup() != null && withText(popup(), "支付成功") != null);
	}

	/** The calls made on a path for this order. */
	static java.util.List<Map<String, String>> calls(String path, String orderId) {
		java.util.List<Map<String, String>> out = new java.util.ArrayList<>();
		for (server.AppServer.Call c : server.callsTo(path)) if (orderId.equals(c.param("orderId"))) out.add(c.params);
		return out;
	}

	static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
	}

	/** J5 WeChat (the default): the PayReq goes to WeChat, the order stays unpaid until WeChat's server confirms. */
	@Test
	public void paysByWeChat() throws Exception {
		String orderId = newOrder("201:1");
		PayAct act = pay(orderId, "45.00"); // 35.00 + 10.00 freight
		act.findViewById(R.id.nextButton).performClick();
		waitFor(() -> order(orderId).containsKey("PREPAY_ID"));
		waitFor(() -> WXAPIFactory.getLastRequest() instanceof PayReq
				&& order(orderId).getString("PREPAY_ID").equals(((PayReq) WXAPIFactory.getLastRequest()).prepayId));
		withText(act.titleView.getRootView(), "刷新").performClick();
		waitFor(() -> calls("/OrderAction/auth/detailToPay.do", orderId).size() >= 2 && calls("/PayAction/payLog.do", orderId).size() == 1);
		idle(100);
		assertNull(popup());
		assertFalse(order(orderId).getBooleanValue("ISPAY"));

		server.state.gatewayPays = true;
		call("/PayAction/wxNotify.do", Map.of("prepayId", order(orderId).getString("PREPAY_ID"), "moneyPaid", "45.00"));
		refreshUntilPaidShown(act);
		assertEquals("to_receive", order(orderId).getString("STATUS"));
	}

	/** J5 Alipay: unpaid by default; paid when the test makes the SDK and the gateway say so, then the signed callback confirms it. */
	@Test
	public void paysByAlipay() throws Exception {
		String orderId = newOrder("302:1");
		PayAct act = pay(orderId, "22.50");
		act.findViewById(R.id.orderPayRow).performClick();
		View pay = act.findViewById(R.id.nextButton);
		pay.performClick();
		waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(order(orderId).getBooleanValue("ISPAY"));

		PayTask.setPaid(true); // the SDK says paid, the server's gateway not yet: the signed callback is refused
		pay.performClick();
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(order(orderId).getBooleanValue("ISPAY"));

		server.state.gatewayPays = true;
		pay.performClick();
		waitFor(() -> popup() != null && withText(popup(), "支付成功") != null);
		assertTrue(order(orderId).getBooleanValue("ISPAY"));
		assertTrue(text(popup(), R.id.pay_fragment_s_body).endsWith("已支付 ￥22.50"));
		// the callback hash: md5(md5(orderId + moneyPaid + payType) + appId + secret), over the amount sent
		Map<String, String> sent = calls("/PayAction/auth/alipayCallback.do", orderId).get(0);
		assertEquals("22.50", sent.get("moneyPaid"));
		assertEquals(md5(md5(orderId + "22.50" + "1") + "YOUR_APP_ID" + "dev-secret"), sent.get("security"));
	}

	/** J5 web pay: the server's page pays the order when its button is pressed and the gateway pays. */
	@Test
	public void paysOnWebPage() throws Exception {
		String orderId = newOrder("202:1");
		PayAct act = pay(orderId, "68.00");
		act.findViewById(R.id.webPayRow).performClick();
		act.findViewById(R.id.nextButton).performClick();
		Intent web = nextStarted();
		assertEquals(WebviewAct.class.getName(), target(web));
		String url = web.getStringExtra("url");
		assertTrue(url, url.endsWith("/OrderAction/auth/webpay.do?orderId=" + orderId + "&payType=2&token=" + token));
		String path = url.substring(url.indexOf("/app/") + 4, url.indexOf('?'));
		assertFalse(order(orderId).getBooleanValue("ISPAY"));
		server.state.gatewayPays = true;
		http(path, Map.of("orderId", orderId, "confirm", "1")); // the page's button
		refreshUntilPaidShown(act);
	}

	/** J8: the paid popup offers sharing; sharing to a friend goes to WeChat and is reported; "完成" closes the pay screen. */
	@Test
	public void sharesAfterPayment() throws Exception {
		String orderId = newOrder("201:1");
		server.state.gatewayPays = true;
		http("/OrderAction/auth/webpay.do", Map.of("orderId", orderId, "confirm", "1"));
		PayAct act = start(PayAct.class, extras("orderId", orderId, "from", "orderView"));
		waitFor(() -> popup() != null && withText(popup(), "支付成功") != null);
		View share = popup();
		withText(share, "分享").performClick();
		assertEquals(View.VISIBLE, share.findViewById(R.id.pay_fragment_selectshare_panel).getVisibility());
		share.findViewById(R.id.pay_fragment_selectshare_friend).performClick();
		waitFor(() -> "感谢分享".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, order(orderId).getIntValue("SHARE_COUNT"));
		waitFor(() -> WXAPIFactory.getLastRequest() instanceof SendMessageToWX.Req);

		withText(share, "完成").performClick();
		assertTrue(act.isFinishing());
	}
}
