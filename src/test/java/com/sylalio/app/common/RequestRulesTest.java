/*
 * Checks against the test server how the request library shapes requests and replies. send builds
 * a RequestOptions on the app server URL, issues it as GET or POST with a Reply handler on the
 * main looper, and blocks until that handler has parsed a reply; the server's recorded calls are
 * then inspected. Further cases cover error pages, a stopped server and the error codes HomeAct
 * reacts to.
 */
package com.sylalio.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.AppTest;
import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.module.home.activity.HomeAct;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;

import server.AppServer;

/** The rules every request and reply goes through (params hook, GET query, error envelope, errorcode). */
public class RequestRulesTest extends AppTest {

	/** Keeps the last reply that the library hands to a screen's Handler. */
	static class Reply extends Handler {
		/**
		 * Stays null until a reply arrives, which is the condition send waits on.
		 */
		JSONObject json;
		int what = -1;

		Reply() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			what = msg.what;
			json = JSONObject.parseObject(msg.getData().getString("response"));
		}
	}

	private static Reply send(boolean get, String path, Map<String, String> params) {
		Reply reply = new Reply();
		RequestOptions options = new RequestOptions(MainApp.getAppServerUrl() + path, params);
		// The reply's Message.what is expected to echo this value, asserted as 7 in the GET test.
		options.priority = 7;
		Application app = RuntimeEnvironment.getApplication();
		if (get) {
			VolleyHttpUtils.get(app, options, reply);
		} else {
			VolleyHttpUtils.post(app, options, reply);
		}
		waitFor(() -> reply.json != null);
		return reply;
	}

	private static Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		// A space, non-ASCII text and an ampersand check that values survive encoding and decoding
		// intact.
		params.put("module", "首页 1");
		params.put("type", "a&b");
		return params;
	}

	@Test
	public void getCarriesParamsAndHookValuesInTheQuery() {
		SecretInfo secret = new SecretInfo();
		secret.setToken("t-1");
		MainApp.setSecretInfo(secret);
		// The path already carries a query (x=1), so the params and hook values must be added to
		// it, not replace it.
		Reply reply = send(true, "/SysAction/log.do?x=1", params());
		AppServer.Call call = server.callsTo("/SysAction/log.do").get(0);
		assertEquals("GET", call.method);
		assertEquals("1", call.param("x"));
		assertEquals("首页 1", call.param("module"));
		assertEquals("a&b", call.param("type"));
		assertEquals("S", call.param("os"));
		assertEquals("t-1", call.param("token"));
		assertEquals(MainApp.appId, call.param("appId"));
		assertEquals(MainApp.getTicketId(), call.param("ticketId"));
		assertEquals(MainApp.getClientId(), call.param("clientId"));
		assertEquals(7, reply.what);
		assertTrue(reply.json.getBooleanValue("success"));
	}

	@Test
	public void postCarriesParamsAndHookValuesInTheBodyWithoutOs() {
		send(false, "/SysAction/log.do", params());
		AppServer.Call call = server.callsTo("/SysAction/log.do").get(0);
		assertEquals("POST", call.method);
		assertTrue(call.contentType.startsWith("application/x-www-form-urlencoded"));
		assertEquals("首页 1", call.param("module"));
		assertEquals(MainApp.getClientId(), call.param("clientId"));
		assertNull(call.param("token"));
		assertNull(call.param("os"));
	}

	@Test
	public void errorPagesAndDeadServersBecomeFailedReplies() throws Exception {
		// A path the server does not know yields an error page, which arrives as a failed reply
		// with code 500 rather than as an exception.
		Reply missing = send(true, "/NoSuchAction/x.do", null);
		assertFalse(missing.json.getBooleanValue("success"));
		assertEquals(500, missing.json.getIntValue("code"));
		assertTrue(missing.json.getString("msg").contains("接口不存在"));

		// With the server stopped the request fails at the network; the reply still comes back,
		// with code 502, a fixed message and the params that were sent.
		server.stop();
		try {
			Reply down = send(false, "/SysAction/log.do", params());
			assertEquals(502, down.json.getIntValue("code"));
			assertEquals("网络不给力，请检查网络是否正常！", down.json.getString("msg"));
			assertEquals("首页 1", down.json.getJSONObject("params").getString("module"));
		} finally {
			// Restarted on the same port so later tests and stopServer find a running server.
			server = AppServer.start(18080);
		}
	}

	/** The server's error codes as the home screen meets them: no token, a token it does not hold, a ticket of another secret. */
	@Test
	public void serverErrorCodesOpenLoginOrToast() {
		UserInfo user = new UserInfo();
		user.setUserName("station1");
		MainApp.setUserInfo(user);
		MainApp.setSecretInfo(null);
		// No secret at all: the login screen opens with an empty msg extra.
		assertEquals("", loginFromHome().getStringExtra("msg")); // nologin
		SecretInfo secret = new SecretInfo();
		secret.setToken("revoked");
		MainApp.setSecretInfo(secret);
		// A token the server does not hold: login opens with the token-changed message.
		assertEquals("登录信息发生变化，请重新登录！", loginFromHome().getStringExtra("msg")); // expiry_token

		String appSecret = MainApp.appSecret;
		// Under a different app secret the server refuses the request and HomeAct only shows a
		// toast; the field is restored in finally so later tests use the right secret.
		MainApp.appSecret = "another-secret";
		try {
			Robolectric.buildActivity(HomeAct.class).setup().windowFocusChanged(true);
			waitFor(() -> "非法的请求！".equals(ShadowToast.getTextOfLatestToast())); // illegal_request
		} finally {
			MainApp.appSecret = appSecret;
		}
	}

	/** HomeAct asks the server for its badges; the reply's errorcode opens LoginAct. */
	private static Intent loginFromHome() {
		Robolectric.buildActivity(HomeAct.class).setup().windowFocusChanged(true);
		Intent login = nextStarted();
		assertEquals(LoginAct.class.getName(), target(login));
		return login;
	}
}
