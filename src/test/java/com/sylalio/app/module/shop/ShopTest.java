package com.sylalio.app.module.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.AppTest;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the shop tests: a logged-in station user, calls to the server, shown popups. */
public abstract class ShopTest extends AppTest {
	protected String token;

	/** Logs station1 in the way LoginResultHandler stores a login. */
	@Before
	public void login() {
		token = server.state.issueToken(server.state.find("users", "USER_ID", 1));
		SecretInfo secret = new SecretInfo();
		secret.setToken(token);
		MainApp.setSecretInfo(secret);
	}

	/** A call to the server replacement as another party makes it (form POST), with this user's token. */
	protected String http(String path, Map<String, String> params) throws Exception {
		StringBuilder body = new StringBuilder("token=" + token);
		for (Map.Entry<String, String> e : params.entrySet())
			body.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port + "/app" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	protected JSONObject call(String path, Map<String, String> params) throws Exception {
		return JSON.parseObject(http(path, params));
	}

	/** A goods order to pay, made the way the cart and the order form make it: lines "goodsId:num". */
	protected String newOrder(String... lines) throws Exception {
		StringBuilder cartList = new StringBuilder("[");
		for (String line : lines) {
			String[] p = line.split(":");
			cartList.append(cartList.length() > 1 ? "," : "").append("{\"num\":").append(p[1]).append(",\"buyType\":2,\"goods\":{\"goodsId\":").append(p[0]).append("}}");
		}
		String orderId = call("/OrderAction/auth/requestOrder4Station.do", Map.of("cartList", cartList + "]")).getJSONObject("result").getString("orderId");
		String receiver = "{\"receiver\":{\"CONSIGNEE\":\"张三\",\"MOBILE\":\"13800000001\",\"ADDRESS\":\"示例路1号\",\"CITY\":110100}}";
		return call("/OrderAction/auth/submitOrder4Station.do", Map.of("orderId", orderId, "order", receiver)).getString("result");
	}

	protected JSONObject order(String orderId) {
		return server.state.find("orders", "ORDER_ID", orderId);
	}

	protected static <T extends Activity> T start(Class<T> type, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		if (extras != null) intent.putExtras(extras);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static Bundle extras(String... keyValues) {
		Bundle b = new Bundle();
		for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
		return b;
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The view under root showing this text (action bar buttons, rows), or null. */
	protected static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	/** The content of the latest popup (PopupDialog shows its dialogs in a PopupWindow). */
	protected static View popup() {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return w == null || !w.isShowing() ? null : w.getContentView();
	}

	/** Lets time pass on the main looper (animations, delayed posts). */
	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
