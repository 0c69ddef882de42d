/*
 * Chrome client that passes each page-load progress value, from 0 to 100, to the MyWebView's
 * progressbar callback when one is set.
 */
package com.sylalio.app.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	final MyWebView webView;

	ProgressChromeClient(MyWebView webView) {
		this.webView = webView;
	}

	@Override
	public final View getVideoLoadingProgressView() {
		return super.getVideoLoadingProgressView();
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (webView.progressbar != null) {
			webView.progressbar.log(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
	
}
