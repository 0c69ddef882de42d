/*
 * Gives web page scripts access to app state and navigation through @JavascriptInterface methods.
 * Several getters read device, location, car and user data from MainApp and return "" when that
 * object is null. Navigation enters at gotoAct or toAct(String, JSONObject), where setParams turns
 * a query-style string into a Bundle. toAct(String, Bundle) then routes to a web page, a named
 * class or the QR scanner, and goes to LoginAct first when LOGIN is set and no user is logged in.
 * The private toAct(Class, Bundle) may show a DialogAction, or else starts the activity in the
 * mode named by REPLACE.
 */
package com.sylalio.app.manager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.manager.BaseMgr;
import com.telbelio.android.common.pojo.DeviceInfo;
import com.telbelio.android.common.utils.CachedImageLoader;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.WebviewAct;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.UserInfo;
import com.sylalio.app.dialog.DialogAction;
import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.util.DialUtils;
import com.sylalio.app.util.SaveImageCallback;
import com.sylalio.app.view.MyWebView;
import com.zxing.CaptureActivity;

import java.util.regex.Pattern;

public class JSMgr extends BaseMgr {

	public JSMgr(Context c) {
		super(c);
	}

	public LogSink mICallback = new JsActivityResultCallback(this);


	@JavascriptInterface
	public String getImei() {
		DeviceInfo deviceInfo = MainApp.getDeviceMgr().getDeviceInfo();
		return (deviceInfo != null) ? deviceInfo.getImei() : "";
	}

	@JavascriptInterface
	public String getToken() {
		// fetchToken waits for a network reply up to its timeout, so this call blocks the calling
		// bridge thread for up to that long.
		return MainApp.getTokenMgr().fetchToken();
	}

	@JavascriptInterface
	public String getAppId() {
		return MainApp.appId;
	}

	@JavascriptInterface
	public String getClientId() {
		return MainApp.getClientId();
	}

	@JavascriptInterface
	public String getCityId() {
		LocationInfo loc = MainApp.getLocationInfo();
		return (loc != null) ? loc.getCity() : "";
	}

	@JavascriptInterface
	public String getLocation() {
		LocationInfo loc = MainApp.getLocationInfo();
		// Gives "longitude,latitude"; for example 116.4 and 39.9 become "116.4,39.9".
		return (loc != null) ? loc.getLongitude() + ","
				+ loc.getLatitude() : "";
	}

	@JavascriptInterface
	public String getCarId() {
		CarInfo car = MainApp.getCarInfo();
		return (car != null) ? car.getBrand() : "";
	}

	@JavascriptInterface
	public String getUserId() {
		UserInfo loginUserInfo = MainApp.getUserInfo();
		return (loginUserInfo != null) ? loginUserInfo.getUserName() : "";
	}

	@JavascriptInterface
	public String getTicketId() {
		return MainApp.getTicketId();
	}

	@JavascriptInterface
	public String getCityName() {
		LocationInfo loc = MainApp.getLocationInfo();
		return (loc != null) ? loc.getPoi() : "";
	}

	@JavascriptInterface
	public boolean isLogin() {
		return MainApp.getUserInfo() != null;
	}

	@JavascriptInterface
	public void showToast(String mesg) {
		Toast.makeText(myContext, mesg, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public boolean sentWXFriend(String url, String title, String description,
			String callback) {
		boolean res = false;
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				webView.setOnCallbackFunction(callback);
			}
			res = MainApp.getShareMgr().shareToFriend(myContext, url, title,
					description);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return res;
	}

	@JavascriptInterface
	public boolean sentWXFriend(String url, String title, String description,
			String imagePath, String callback) {
		boolean res = false;
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				webView.setOnCallbackFunction(callback);
			}
			res = MainApp.getShareMgr().shareToFriendWithImage(myContext, url,
					title, description, imagePath);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return res;
	}

	@JavascriptInterface
	public boolean sendWXCircle(String url, String title, String description,
			String callback) {
		boolean res = false;
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				webView.setOnCallbackFunction(callback);
			}
			res = MainApp.getShareMgr().shareToCircle(myContext, url, title,
					description);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return res;
	}

	@JavascriptInterface
	public boolean sendWXCircle(String url, String title, String description,
			String imagePath, String callback) {
		boolean res = false;
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				webView.setOnCallbackFunction(callback);
			}
			res = MainApp.getShareMgr().shareToCircleWithImage(myContext, url,
					title, description, imagePath);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return res;
	}

	@JavascriptInterface
	public void callPhone(String phoneNum) {
		try {
			DialUtils.dial(myContext, phoneNum);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Reads the PARAMS query string and the LOGIN flag from an action JSON. needLogin is true only
	 * when LOGIN is true and no user is logged in, so a logged-in user never gets LOGIN in the
	 * bundle.
	 */
	public void toAct(String path, JSONObject params) {
		try {
			boolean needLogin = false;
			String paramsStr = null;
			if (params != null) {
				paramsStr = params.getString("PARAMS");
				needLogin = params.getBooleanValue("LOGIN")
						&& MainApp.getUserInfo() == null;
			}

			Bundle bundle = new Bundle();
			// Adds the parsed pairs and a rebuilt "webParams" string to the bundle.
			setParams(bundle, paramsStr);
			if (needLogin)
				bundle.putBoolean("LOGIN", true);

			toAct(path, bundle);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@JavascriptInterface
	public void toAct(String path, Bundle extras) {
		try {
			boolean needLogin = false;
			if (extras.getBoolean("LOGIN", false)
					&& MainApp.getUserInfo() == null) {
				needLogin = true;
				// Removed so that reusing this bundle, as toAct(Bundle) does with toActName, does
				// not ask for login again.
				extras.remove("LOGIN");
			}

			if (path != null) {
				if (path.startsWith("http")) {
					String url = null;
					// Joins webParams to the path. A path already holding "?a=1" gets "&b=2&"
					// appended, and one without a query gets "?b=2&". With no webParams the url
					// ends in a bare "&" or "?".
					if (path.contains("?")) {
						url = path + "&" + extras.getString("webParams", "");
					} else {
						url = path + "?" + extras.getString("webParams", "");
					}
					extras.putString("url", url);
					String name = "";
					// toActName records what to resume after login; it stays empty when WEBACT is
					// true.
					if (!extras.getBoolean("WEBACT", false)) {
						name = "com.sylalio.app.activity.WebviewAct";
					}
					if (!prepareToAct(needLogin, extras, name))
						toAct(WebviewAct.class, extras);
				} else {
					if (path.startsWith("com")) {
						// A missing class throws ClassNotFoundException, which the outer catch
						// prints.
						if (!prepareToAct(needLogin, extras, path))
							toAct(Class.forName(path), extras);
					} else if (path.equalsIgnoreCase("QRCODE_ACT")) {
						if (!prepareToAct(needLogin, extras, path))
							ActivityNavigator.startForResult(
									(Activity) myContext, CaptureActivity.class,
									null, WebviewAct.timeout);
					}
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Returns true after redirecting to LoginAct with the target name saved as toActName. Callers
	 * then skip their own navigation.
	 */
	private boolean prepareToAct(boolean needLogin, Bundle extras, String name) {
		if (needLogin) {
			extras.putString("toActName", name);
			toAct(LoginAct.class, extras);
			return true;
		}
		return false;
	}

	/**
	 * Resumes the navigation saved by prepareToAct. A bundle without toActName gives a null path,
	 * which routes nowhere.
	 */
	public void toAct(Bundle extras) {
		if (extras != null) {
			toAct(extras.getString("toActName"), extras);
		}
	}

	private void toAct(Class targetClass, Bundle extras) {
		// An empty bundle is treated as null, so the activity starts with no extras.
		if (extras != null && extras.isEmpty()) {
			extras = null;
		}
		String replace = "";
		int forResult = 0;
		if (extras != null) {
			// A "DIALOG" entry shows a confirmation dialog before navigating
			String dialogs = extras.getString("DIALOG");
			// If the dialog shows, the button handlers take over the navigation. If show fails,
			// navigation goes ahead at once.
			if (org.apache.commons.lang3.StringUtils.isNotBlank(dialogs)) {
				JSONObject jsonObject = JSONObject.parseObject(dialogs);
				DialogAction dialogAction = new DialogAction(myContext, this);
				boolean res = dialogAction.show(jsonObject, targetClass,
						extras);
				if (res)
					return;
			}
			// REPLACE selects the start mode: "REPLACE" starts and finishes the current activity,
			// "REPLACETOP" clears the top, and "FORRESULT" uses the FORRESULT int, which is 0 when
			// absent. Anything else is a plain start.
			replace = extras.getString("REPLACE");
			forResult = extras.getInt("FORRESULT");
		}
		if ("REPLACE".equals(replace)) {
			ActivityNavigator.startAndFinish((Activity) myContext, targetClass,
					extras);
		} else if ("REPLACETOP".equals(replace)) {
			ActivityNavigator.startClearTop((Activity) myContext, targetClass,
					extras);
		} else if ("FORRESULT".equals(replace)) {
			ActivityNavigator
					.startForResult((Activity) myContext, targetClass, extras, forResult);
		} else {
			ActivityNavigator.start((Activity) myContext, targetClass, extras);
		}
	}

	@JavascriptInterface
	public void copyText(String text) {
		try {
			Context context = myContext;
			// Blank text does nothing. Otherwise the clipboard is set and a toast shows a
			// localized message.
			if (org.apache.commons.lang3.StringUtils.isNotBlank(text)) {
				try {
					ClipboardManager clipboard = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(text);
					Toast.makeText(
							context,
							MainApp.getStringMgr().localize(
									"SystemUtils.copyText", "内容已复制到剪切板"),
							Toast.LENGTH_SHORT).show();
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@JavascriptInterface
	public void setTitle(String title) {
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				webView.setMyTitle(title);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@JavascriptInterface
	public void setBarRight(String callback, String config) {
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				// The config must be valid JSON; a parse failure is caught and printed.
				webView.setBarRightIcon(callback, JSONObject.parseObject(config));
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@JavascriptInterface
	public void setReturnClose(boolean isClose) {
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				webView.setReturnClose(isClose);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@JavascriptInterface
	public void scanQRCode(String callback) {
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				// The invoker is set on the web view before the scanner starts, so the scan result
				// can reach the named script callback. Without a web view, nothing happens.
				webView.setQRCodeCallback(new JsCallbackInvoker(this, webView,
						callback));
				ActivityNavigator.startForResult((Activity) webView.getContext(),
						CaptureActivity.class, null, WebviewAct.timeout);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@JavascriptInterface
	public void sendSms(String content) {
		try {
			MainApp.getShareMgr();
			ShareMgr.sendSmsMessage(myContext, content);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@JavascriptInterface
	public void saveImage(String imagePath) {
		final Context context = myContext;
		// This toast shows whether or not storage is available.
		Toast.makeText(context, "请稍后...", Toast.LENGTH_SHORT).show();
		if (MainApp.isStorageMounted()) {
			// SaveImageCallback receives the result of the image load.
			CachedImageLoader.loadImage(context, imagePath,
					new SaveImageCallback(context));
		} else {
			Toast.makeText(context, "无任何外存设备，请确认是否已插入存储卡", Toast.LENGTH_SHORT)
					.show();
		}
	}


	/**
	 * Swaps a placeholder such as "getUserId()" for the live value; for example "u=getUserId()"
	 * resolves to the current user name. Unknown values come back unchanged.
	 */
	public String setValue(String value) {
		if ("getUserId()".equals(value)) {
			value = getUserId();
		} else if ("getLocation()".equals(value)) {
			value = getLocation();
		} else if ("getCityId()".equals(value)) {
			value = getCityId();
		} else if ("getCityName()".equals(value)) {
			value = getCityName();
		} else if ("getImei()".equals(value)) {
			value = getImei();
		} else if ("getCarId()".equals(value)) {
			value = getCarId();
		}else if("getToken()".equals(value)){
			value = getToken();
		}
		return value;
	}

	/**
	 * Picks the bundle type. "!!42" becomes the int 42, and "true" or "false" becomes a boolean.
	 * Everything else is a string, including "42", "!!" and "!!4a". A digit run past int range,
	 * such as "!!99999999999", throws NumberFormatException here.
	 */
	public Bundle setBundle(Bundle bundle, String key, String value) {
		String digit = "";
		if (value.startsWith("!!"))
			digit = value.substring(2, value.length());
		if (digit.isEmpty()
				|| !Pattern.compile("[0-9]*").matcher(digit).matches()) {
			if ("true".equals(value) || "false".equals(value)) {
				bundle.putBoolean(key, Boolean.valueOf(value));
			} else {
				bundle.putString(key, value);
			}
		} else {
			bundle.putInt(key, Integer.valueOf(digit));
		}
		return bundle;
	}

	/**
	 * Null or empty params leave the bundle untouched, with no webParams key.
	 */
	public void setParams(Bundle bundle, String params) {
		if (params == null || params.isEmpty())
			return;
		String[] array = params.split("&");
		if (array != null) {
			String webParams = "";
			for (String param : array) {
				// A piece with exactly one "=" is required. "a", "a=" and "a=b=c" are skipped,
				// while "=b" gives the empty key.
				String[] onevalue = param.split("=");
				if (onevalue != null && onevalue.length == 2) {
					String key = onevalue[0];
					String value = setValue(onevalue[1]);
					bundle = setBundle(bundle, key, value);
					// webParams is rebuilt from resolved values; "a=1&u=getUserId()" becomes
					// "a=1&u=" plus the user name plus "&".
					webParams += key + "=" + value + "&";
				}
			}
			bundle.putString("webParams", webParams);
		}
	}

	@JavascriptInterface
	public void gotoAct(String className, String params) {
		Bundle bundle = new Bundle();
		setParams(bundle, params);

		toAct(className, bundle);
	}

	@JavascriptInterface
	public void tryLogin(String params) {
		if (MainApp.getUserInfo() != null) {
			Context context = myContext;
			Toast.makeText(
					context,
					MainApp.getStringMgr().localize("JSMgr_network",
							"网络异常，请稍后重试！"), Toast.LENGTH_LONG).show();
		} else {
			gotoAct("com.sylalio.app.module.common.activity.LoginAct", params);
		}
	}

}
