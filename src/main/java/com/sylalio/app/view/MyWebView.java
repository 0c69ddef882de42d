/*
 * A WebView that registers itself with MainApp, exposes a JSMgr to page scripts as "app", and sets
 * up zoom, caching and cookies when it is built. Every URL passed to loadUrl gains the app id,
 * client id, OS tag and version code as query parameters. callback and onCallback run script
 * through the parent method, so nothing is appended to it. Host screens receive title, QR code,
 * progress, activity-result and toolbar events through callbacks they set, and each event is
 * dropped while its callback is null.
 */
package com.sylalio.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.manager.NetworkMgr;
import com.telbelio.android.common.utils.SpUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.activity.ActionCallback;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.JSMgr;
import com.sylalio.app.manager.LogoutMgr;

import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyWebView extends WebView {
	public static int ACTIVITY_RESULT = 1;
  
	/**
	 * Starts as the JSMgr's own callback in init and can be replaced through setICallback.
	 * onActivityResult reports to it.
	 */
	private LogSink mICallback;
	private boolean returnClose = false;
	private String onCallbackFunction;

	private LogSink titleCallback; // 修改标题回调
	private LogSink QRCodeCallback; // 扫描二维码回调
	private ActionCallback webSetImpl;// 设置回调
	public LogSink progressbar;// 进度回调
	private Context context;
	private JSMgr JSMgr;
	
	private WebSettings settings;
	
	public MyWebView(Context context) {
		this(context, null);
	}
	
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * Time of the last ACTION_UP in milliseconds. It starts at zero, so the first tap always
	 * passes.
	 */
	long preTouchTime = 0;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			long time = System.currentTimeMillis();
			// An ACTION_UP that arrives within the double-tap timeout of the previous one is
			// consumed. For example, with a 300 ms timeout, ups at 1000 and 1200 ms drop the
			// second. Because the time is updated on consumed ups too, a third up at 1400 ms is
			// also dropped.
			if (time - preTouchTime <= ViewConfiguration.getDoubleTapTimeout()) {
				preTouchTime = time;
				return true;
			}
			preTouchTime = time;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private ZoomButtonsController zoomControll;
	
	private void getControlls() {
//		反射技术
		try {
			Class webViewClass = Class.forName("android.webkit.WebView");
			Method method = webViewClass.getMethod("getZoomButtonsController");
			// Below Honeycomb the zoom controller is fetched by reflection. Any failure is printed
			// and leaves the field null.
			zoomControll = (ZoomButtonsController) method.invoke(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void init() {
		MainApp.setWebView(this);
		JSMgr = new JSMgr(context);
		mICallback = JSMgr.mICallback;
		// Page scripts reach the JSMgr as window.app.
		addJavascriptInterface(JSMgr, "app");
		settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		// From Honeycomb on, built-in zoom stays on while the on-screen zoom buttons are hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setBuiltInZoomControls(true);

			settings.setDisplayZoomControls(false);
		}else{
			getControlls();
		}
		setInitialScale(25);
		settings.setDomStorageEnabled(true);
		// 8 * 1024 * 1024 = 8,388,608 bytes of application cache.
		settings.setAppCacheMaxSize(8 * 1024 * 1024);
		String appCacheDir = context.getDir("cache", Context.MODE_PRIVATE)
				.getPath();
		settings.setAppCachePath(appCacheDir);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		// Connectivity is checked only here. Online, pages load normally. Offline, they are served
		// from cache even when stale. The mode does not follow later network changes.
		boolean isConn = NetworkMgr.isConnected(getContext());
		if (isConn) {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		setClient();
		
		removeSessionCookie();
		Log.d("zwh", "MyWebView.init()");
	}

	private void removeSessionCookie() {
		try {
			// A "true" value under LogoutMgr.logoutKey marks a logout. It is reset to "false"
			// before clearing, so session cookies are removed once per logout.
			String value = SpUtils.getString(getContext(), LogoutMgr.logoutKey, "false");
			if("true".equalsIgnoreCase(value)) {
				SpUtils.putString(getContext(), LogoutMgr.logoutKey, "false");
				CookieSyncManager.createInstance(this.getContext());  
				CookieManager cookieManager = CookieManager.getInstance();	
				cookieManager.setAcceptCookie(true);
				cookieManager.removeSessionCookie();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setClient() {
		setWebViewClient(new PageWebViewClient(this));
		setWebChromeClient(new ProgressChromeClient(this));
	}

	public void setICallback(LogSink iCallback) {
		this.mICallback = iCallback;
	}

	public void QRCodeCallback(String url) {
		if (QRCodeCallback != null) {
			QRCodeCallback.log(url);
		}
	}
	
	public void setQRCodeCallback(LogSink qRCodeCallback) {
		QRCodeCallback = qRCodeCallback;
	}

	@Override
	public void loadUrl(String url) {
		if (null != url) {
			if (url.indexOf("?") == -1) {
				url = url + "?";
			} else {
				url = url + "&";
			}
			url = url + "appId=" + MainApp.appId;
			url = url + "&clientId=" + MainApp.getClientId();
			url = url + "&os=A";

			PackageManager manager;
			PackageInfo info = null;
			// If the package info cannot be read, vc is left off and the page still loads.
			try {
				manager = context.getPackageManager();
				info = manager.getPackageInfo(context.getPackageName(), 0);
				if (info != null) {
					int versionCode = info.versionCode;
					url = url + "&vc=" + versionCode;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.loadUrl(url);
	}

	public void callback(String value) {
		try {
			if (StringUtils.isNotBlank(value)) {
				// The parent loadUrl is used so the query parameters are not tacked onto the
				// script.
				super.loadUrl("javascript:" + value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onCallback(String value) {
		try {
			if (StringUtils.isNotBlank(onCallbackFunction)) {
				// String.valueOf turns a null value into "null". The escaped text is passed as a
				// single-quoted argument, as in fn('…').
				super.loadUrl("javascript:" + onCallbackFunction + "('" + escapeJsString(String.valueOf(value)) + "')");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e || c == '<' || c == '>' || c == '/' || c == '%') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (mICallback != null) {
				// The callback receives the intent's toString form, or an empty string when no
				// intent came back, tagged with ACTIVITY_RESULT.
				String content = data != null ? data.toString() : "";
				mICallback.log(MyWebView.ACTIVITY_RESULT, requestCode,
						resultCode, content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCookie(String url) {
		try {
			List<HttpCookie> cookies = VolleyHttpUtils.getCookies();
			if (cookies != null) {
				CookieSyncManager.createInstance(getContext());
				CookieManager cookieManager = CookieManager.getInstance();
				for (HttpCookie cookie : cookies) {
					// Each cookie is written as name=value plus its domain, and the store is
					// synced after every cookie.
					cookieManager.setCookie(url, cookie.getName() + "="
							+ cookie.getValue() + "; domain="
							+ cookie.getDomain());
					CookieSyncManager.getInstance().sync();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTitleCallback(LogSink titleCallback) {
		this.titleCallback = titleCallback;
	}
	
	public void setMyTitle(String title) {
		if (titleCallback != null) {
			titleCallback.log(title);
		}
	}

	public void setWebSetImpl(ActionCallback webSetImpl) {
		this.webSetImpl = webSetImpl;
	}
	
	/**
	 * Hands the function name and parameters to the host's ActionCallback. Nothing happens until
	 * setWebSetImpl has been called.
	 */
	public void setBarRightIcon(String function, JSONObject params) {
		if (this.webSetImpl != null) {
			this.webSetImpl.onAction(function, params);
		}
	}
	
	public String getOnCallbackFunction() {
		return onCallbackFunction;
	}

	public void setOnCallbackFunction(String onCallbackFunction) {
		this.onCallbackFunction = onCallbackFunction;
	}
	
	public boolean isReturnClose() {
		return returnClose;
	}

	public void setReturnClose(boolean returnClose) {
		this.returnClose = returnClose;
	}
	
}
