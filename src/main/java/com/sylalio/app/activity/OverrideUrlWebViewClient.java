/*
 * Loads every navigated URL in the same WebView; returning true tells the system the app has
 * handled it.
 */
package com.sylalio.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OverrideUrlWebViewClient extends WebViewClient {
	
	public OverrideUrlWebViewClient() {
		super();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
}
