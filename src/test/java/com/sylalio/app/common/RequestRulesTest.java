package com.sylalio.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.AppTest;
import com.sylalio.app.module.common.activity.LoginAct;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;

import server.AppServer;

/** Issue 2: the rules every request and reply goes through (params hook, GET query, error envelope, errorcode). */
public class RequestRulesTest extends AppTest {

	/** Keeps the last reply that the library hands to a screen's Handler. */
	static class Reply extends Handler {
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
		params.put("module", "首页 1");
		params.put("type", "a&b");
		return params;
	}

	@Test
	public void getCarriesParamsAndHookValuesInTheQuery() {
		SecretInfo secret = new SecretInfo();
		secret.setToken("t-1");
		MainApp.setSecretInfo(secret);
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
		Reply missing = send(true, "/NoSuchAction/x.do", null);
		assertFalse(missing.json.getBooleanValue("success"));
		assertEquals(500, missing.json.getIntValue("code"));
		assertTrue(missing.json.getString("msg").contains("接口不存在"));

		server.stop();
		try {
			Reply down = send(false, "/SysAction/log.do", params());
			assertEquals(502, down.json.getIntValue("code"));
			assertEquals("网络不给力，请检查网络是否正常！", down.json.getString("msg"));
			assertEquals("首页 1", down.json.getJSONObject("params").getString("module"));
		} finally {
			server = AppServer.start(18080);
		}
	}

	@Test
	public void noLoginReplyOpensLoginAndIllegalRequestToasts() throws Exception {
		send(true, "/UserAction/auth/getStationOrderInfo.do", null);
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		assertEquals("", login.getStringExtra("msg"));

		VolleyHttpUtils.responseListener.log(new org.json.JSONObject("{\"errorcode\":\"EXPIRY_TOKEN\"}"));
		assertEquals("登录信息发生变化，请重新登录！", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("msg"));
		VolleyHttpUtils.responseListener.log(new org.json.JSONObject("{\"errorcode\":\"illegal_request\"}"));
		assertEquals("非法的请求！", ShadowToast.getTextOfLatestToast());
	}
}
