package com.sylalio.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.CommonTest;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

public class ShareTokenLogTest extends CommonTest {

	static SendMessageToWX.Req last() {
		return (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
	}

	/** A web page goes to a WeChat chat with the app icon, or to Moments with an image from the server. */
	@Test
	public void sharesToWeChat() {
		Activity a = start(Activity.class, intent(Activity.class));
		ShareMgr share = MainApp.getShareMgr();
		assertTrue(share.shareToFriend(a, "http://127.0.0.1/p/1", "好站推荐", "朝阳示例服务站"));
		assertEquals("dev-weixin-key", WXAPIFactory.getRegisteredAppId());
		assertEquals(SendMessageToWX.Req.WXSceneSession, last().scene);
		assertEquals("好站推荐", last().message.title);
		assertTrue(last().message.thumbData.length > 0);
		share.shareToCircleWithImage(a, "http://127.0.0.1/p/2", "保养优惠", "九折", MainApp.getServerImageUrl() + "/station/2.png");
		waitTicking(() -> last().scene == SendMessageToWX.Req.WXSceneTimeline);
		assertEquals("保养优惠", last().message.title);
		assertEquals("http://127.0.0.1/p/2", ((WXWebpageObject) last().message.mediaObject).webpageUrl);
	}

	/** getToken() of the pages: a temporary token of the logged-in user from the server, "" without a login. */
	@Test
	public void tempTokenBelongsToTheUser() {
		assertEquals("", MainApp.getTokenMgr().fetchToken());
		loginStation1();
		String temp = MainApp.getTokenMgr().fetchToken();
		assertTrue(!temp.isEmpty() && !temp.equals(MainApp.getSecretInfo().getToken()));
		assertEquals(1, server.state.userByToken(temp).getIntValue("USER_ID"));
	}

	/** Usage logs (with the stored location) and module access codes from assets/module.txt reach the server. */
	@Test
	public void usageIsLogged() {
		LocationInfo here = new LocationInfo();
		here.setPoi("杭州");
		here.setLatitude(30.25);
		here.setLongitude(120.16);
		MainApp.setLocationInfo(here);
		Activity a = start(Activity.class, intent(Activity.class));
		ModuleMgr.logAction(a, "欢迎页", "destory");
		ModuleMgr.getInstance(a).reportModuleAccess("PayAct");
		waitFor(() -> server.state.logs.size() == 2);
		assertEquals("欢迎页", server.callsTo("/SysAction/log.do").get(0).param("module"));
		assertEquals("杭州", server.callsTo("/SysAction/log.do").get(0).param("city"));
		assertEquals("0102010", server.callsTo("/SysAction/logNew.do").get(0).param("emm"));
	}

	/** Logout as the settings screen does it: the server drops the token, the app forgets the user but keeps it for the login field. */
	@Test
	public void logoutForgetsTheUser() {
		loginStation1();
		String token = MainApp.getSecretInfo().getToken();
		String client = MainApp.getClientId();
		Activity a = start(Activity.class, intent(Activity.class));
		RequestOptions options = new RequestOptions(MainApp.getAppServerUrl() + "/json/loginout.do");
		VolleyHttpUtils.get(a, options, null);
		MainApp.logout();
		waitFor(() -> server.state.userByToken(token) == null);
		assertNull(MainApp.getUserInfo());
		assertEquals("station1", MainApp.getUserHistory().get(0).getUserName());
		assertTrue(!client.equals(MainApp.getClientId()));
	}
}
