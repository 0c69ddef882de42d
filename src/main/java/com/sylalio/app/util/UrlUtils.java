/*
 * Prefixes relative paths with the server image URL, so "a.png" becomes that URL plus "a.png".
 * Null, empty and "http…" values come back unchanged.
 */
package com.sylalio.app.util;

import com.sylalio.app.common.MainApp;

public final class UrlUtils {
	
	/**
	 * <p>链接拼接服务器地址</p>
	 */
	public static String withBaseUrl(String url) {
        if (url != null && !url.isEmpty() && !url.startsWith("http")) {
            return MainApp.getServerImageUrl() + url;
        }
        return url;
    }
	
}
