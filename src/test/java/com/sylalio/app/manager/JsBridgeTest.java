/*
 * Tests JSMgr, the object pages reach as window.app, both through a live WebviewAct and built
 * directly on an activity or the application. It covers navigation to activities and pages, the
 * login gate that redirects to LoginAct with the target in toActName, a DIALOG parameter that asks
 * first and lets a server request decide the jump, scanning with the code sent back to the page as
 * a javascript call, and the parsing of PARAMS strings into a Bundle.
 */
package com.sylalio.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.activity.WebviewAct;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.CommonTest;

import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.module.common.activity.ScanTrackCodeAct;
import com.sylalio.app.view.MyWebView;
import com.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class JsBridgeTest extends CommonTest {

	/**
	 * Builds the navigation JSON that toAct reads; with LOGIN true and no user, toAct opens
	 * LoginAct instead of the target.
	 */
	static JSONObject nav(String path, String params, boolean login) {
		JSONObject o = new JSONObject();
		o.put("PATH", path);
		o.put("PARAMS", params);
		o.put("LOGIN", login);
		return o;
	}

	/** WebviewAct shows a page with its title in MyWebView, which reaches the app through window.app. */
	@Test
	public void pagesNavigateAndAskTheApp() {
		Intent open = intent(WebviewAct.class).putExtra("url", "http://127.0.0.1:18080/app/page.html").putExtra("title", "帮助");
		WebviewAct host = start(WebviewAct.class, open);
		MyWebView web = (MyWebView) findWebView(host);
		assertTrue(shows(host.getWindow().getDecorView(), "帮助"));
		// The loaded URL gets the app's query added: appId and clientId first, os=A and vc=1 last.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/app/page.html?appId=YOUR_APP_ID&clientId="));
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&os=A&vc=1"));
		JSMgr app = (JSMgr) shadowOf(web).getJavascriptInterface("app");
		assertFalse(app.isLogin());
		ReflectionHelpers.setStaticField(MainApp.class, "stringMgr", null);
		app.copyText("station1"); // a manager built on the application after the page's: each keeps its own context
		assertEquals("内容已复制到剪切板", toast());
		app.gotoAct(ScanTrackCodeAct.class.getName(), "a=1");
		assertEquals(ScanTrackCodeAct.class.getName(), target(shadowOf(host).getNextStartedActivity()));
		app.callPhone("10086");
		assertEquals("tel:10086", shadowOf(host).getNextStartedActivity().getDataString());

		// An http target goes out as the url extra, with PARAMS joined as a query that ends in
		// '&'.
		app.toAct("http://127.0.0.1:18080/app/help.html", nav(null, "title=帮助", false));
		Intent page = shadowOf(host).getNextStartedActivity();
		assertEquals("http://127.0.0.1:18080/app/help.html?title=帮助&", page.getStringExtra("url"));

		// LOGIN true with no user: LoginAct opens instead, carrying the intended activity in
		// toActName.
		app.toAct(ScanTrackCodeAct.class.getName(), nav(null, "a=1", true));
		Intent login = shadowOf(host).getNextStartedActivity();
		assertEquals(LoginAct.class.getName(), target(login));
		assertEquals(ScanTrackCodeAct.class.getName(), login.getStringExtra("toActName"));

		loginStation1();
		MainApp.setLocationInfo(location());
		assertEquals("station1", app.getUserId());
		// Given as longitude,latitude, from location(): 120.16,30.25.
		assertEquals("120.16,30.25", app.getLocation());
		assertEquals("杭州", app.getCityName());
		app.scanQRCode("onCode");
		ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
		// scanQRCode opens CaptureActivity for a result, using WebviewAct.timeout as the request
		// code.
		assertEquals(WebviewAct.timeout, scan.requestCode);
		assertEquals(CaptureActivity.class.getName(), target(scan.intent));
		app.sendSms("来看看");
		Intent sms = shadowOf(host).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertEquals("来看看", sms.getStringExtra("sms_body"));
		// saveImage first answers with a wait toast and finishes the save later, hence the ticking
		// wait below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.saveImage(MainApp.getServerImageUrl() + "/station/1.png");
		assertEquals("请稍后...", toast());
		// saved as a JPEG under the app's folder (Robolectric has no MediaStore provider for the album copy)
		waitTicking(() -> new java.io.File(MainApp.getAppDirectory()).list((d, n) -> n.endsWith(".jpg")).length == 1);
	}

	/** A page in WebviewAct sets the title and the right button (its click opens PATH), and gets the scanned code. */
	@Test
	public void webviewActTakesThePagesTitleBarRightAndScan() {
		WebviewAct host = start(WebviewAct.class, intent(WebviewAct.class).putExtra("url", "http://127.0.0.1:18080/app/help.html").putExtra("title", "帮助"));
		MyWebView web = (MyWebView) findWebView(host);
		JSMgr app = (JSMgr) shadowOf(web).getJavascriptInterface("app");
		app.setTitle("车辆稽查");
		assertTrue(shows(host.getWindow().getDecorView(), "车辆稽查"));

		app.setBarRight(MainApp.getServerImageUrl() + "/station/1.png", "{\"PATH\":\"" + ScanTrackCodeAct.class.getName() + "\"}");
		ImageView icon = host.findViewById(R.id.right_icon);
		// The icon loads from the server asynchronously; the wait ends when the decoded bitmap, 16
		// pixels wide, is shown.
		waitTicking(() -> icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 16);
		((View) icon.getParent()).performClick();
		assertEquals(ScanTrackCodeAct.class.getName(), target(shadowOf(host).getNextStartedActivity()));

		app.scanQRCode("onCode");
		Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
		CaptureActivity capture = start(CaptureActivity.class, scan);
		// CaptureActivity's content here is a form whose first child takes the code and whose
		// second submits it.
		ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("YT1234567890");
		form.getChildAt(1).performClick();
		// Robolectric does not pass results back by itself, so CaptureActivity's result is handed
		// to the host, which calls the page's onCode with the code.
		shadowOf(host).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("javascript:onCode('YT1234567890')", shadowOf(web).getLastLoadedUrl());
	}

	/** DIALOG in PARAMS asks first; the right button asks the server, whose EXECUTE 1 opens the target. */
	@Test
	public void serverDialogDecidesTheJump() {
		loginStation1();
		Activity host = start(Activity.class, intent(Activity.class));
		host.setContentView(new android.widget.FrameLayout(host));
		JSMgr app = new JSMgr(host);
		// RClick with REQUEST true sends a dialogRequest call with TYPEID and click YES; the
		// server's reply then decides whether the target opens.
		String dialog = "{\"TITLE\":\"稽查\",\"BODY\":\"去车辆稽查？\",\"LTEXT\":\"否\",\"RTEXT\":\"是\",\"CLOSE\":false,\"RClick\":\"{'REQUEST':true,'TYPEID':'7'}\"}";
		app.toAct(ScanTrackCodeAct.class.getName(), nav(null, "DIALOG=" + dialog, false));
		android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("去车辆稽查？", ((android.widget.TextView) popup.findViewById(R.id.mydialog_body)).getText().toString());
		// Nothing is started until the dialog's right button is pressed.
		assertEquals(null, shadowOf(host).peekNextStartedActivity());
		popup.findViewById(R.id.mydialog_button_right).performClick();
		Intent next = nextStarted();
		assertEquals(ScanTrackCodeAct.class.getName(), target(next));
		assertEquals("7", server.callsTo("/SysAction/dialogRequest.do").get(0).param("typeId"));
		assertEquals("YES", server.callsTo("/SysAction/dialogRequest.do").get(0).param("click"));
	}

	/** PARAMS "k=v&..": getXxx() values are replaced, !!n is an int, true/false booleans, all joined into webParams. */
	@Test
	public void paramsAreParsed() {
		loginStation1();
		Bundle b = new Bundle();
		// odd has no '=' and is dropped; !!12 becomes int 12; !!1a is not a number and stays a
		// string; getUserId() is replaced by the user's name. webParams rejoins the kept pairs,
		// each followed by '&'.
		new JSMgr(RuntimeEnvironment.getApplication()).setParams(b, "a=x&n=!!12&flag=true&u=getUserId()&odd&m=!!1a");
		assertEquals("x", b.getString("a"));
		assertEquals(12, b.getInt("n"));
		assertTrue(b.getBoolean("flag"));
		assertEquals("station1", b.getString("u"));
		assertEquals("!!1a", b.getString("m"));
		assertFalse(b.containsKey("odd"));
		assertEquals("a=x&n=!!12&flag=true&u=station1&m=!!1a&", b.getString("webParams"));
	}

	static LocationInfo location() {
		LocationInfo l = new LocationInfo();
		l.setLatitude(30.25);
		l.setLongitude(120.16);
		l.setPoi("杭州");
		return l;
	}

	/**
	 * Returns the first direct WebView child of the content frame, or null; WebViews nested deeper
	 * are not found.
	 */
	static android.webkit.WebView findWebView(Activity a) {
		android.view.ViewGroup content = a.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof android.webkit.WebView) return (android.webkit.WebView) content.getChildAt(i);
		return null;
	}
}
