// Stand-in for Volley's toolbox.HttpHeaderParser (obfuscated copy).
package com.android.volley.toolbox;

import com.android.volley.a_2;
import com.android.volley.k;

import java.util.Map;

public class i {
    /** parseCharset: the charset of Content-Type, ISO-8859-1 when none is given (HTTP's default). */
    public static String a(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "ISO-8859-1";
    }

    /** parseCacheHeaders: an entry living for Cache-Control max-age, or null when the reply must not be cached. */
    public static a_2.a a(k response) {
        long maxAge = 0;
        String cacheControl = response.c == null ? null : response.c.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        a_2.a entry = new a_2.a();
        entry.data = response.b;
        entry.responseHeaders = response.c;
        entry.ttl = System.currentTimeMillis() + maxAge * 1000;
        return entry;
    }
}
