/*
 * Web client for MyWebView that replaces a failed page with HTML kept in shared preferences and
 * sends every navigation back through loadUrl.
 */
package com.sylalio.app.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbelio.android.common.utils.SpUtils;

public final class PageWebViewClient extends WebViewClient {
	
	final MyWebView webView;

	public PageWebViewClient(MyWebView webView) {
		this.webView = webView;
	}

	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
		
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.loadData(SpUtils.getString(webView.getContext(), "MyWebView_onReceivedError", ""), "text/html", "UTF-8");
	}
	
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Because this client is set on a MyWebView, each followed link gets the query parameters
		// from MyWebView.loadUrl. Returning true stops the default load.
		view.loadUrl(url);
		return true;
	}

	
}
