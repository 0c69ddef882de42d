/*
 * Activity that shows the URL from its launch extras in a MyWebView with JavaScript on and zoom
 * off. The page drives the action bar: title updates go to setTitleText, and actions go to
 * WebviewCallback, which sets actionView and sends its clicks through jsManager. The back key
 * steps through the web history first, and activity results are passed on to the page.
 */
package com.sylalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sylalio.app.manager.JSMgr;
import com.sylalio.app.view.MyWebView;

public class WebviewAct extends BaseActionBarReturnAct {
	/**
	 * Used as the request code that onActivityResult matches for the capture result.
	 */
	public static int timeout = 1800;
	private WebView webView;
	JSMgr jsManager;
	View actionView;
	private ActionCallback actionCallback = new WebviewCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();

		// The launch Intent must carry extras, because getExtras returns null when there are none.
		String url = bundle.getString("url");
		String title = bundle.getString("title");
		webView = new MyWebView(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDefaultFontSize(18);
		
		webView.setWebViewClient(new OverrideUrlWebViewClient());
		jsManager = new JSMgr(this);
		((MyWebView) webView).setTitleCallback(titles -> setTitleText("" + titles[0]));
		((MyWebView) webView).setWebSetImpl(actionCallback);

		webView.loadUrl(url);
		addContentView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// The extras title is shown first; a title later reported by the page replaces it.
		setTitleText(title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false after goBack keeps the activity open; on the first page the default
		// handling runs and closes it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Every result goes to the page's onActivityResult; the capture screen's code then to its scanQRCode callback. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		((MyWebView) webView).onActivityResult(requestCode, resultCode, data);
		if (requestCode == timeout && resultCode == RESULT_OK) {
			((MyWebView) webView).QRCodeCallback(data.getStringExtra("result"));
		}
	}

}
