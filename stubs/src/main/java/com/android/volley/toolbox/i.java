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

    /** parseCacheHeaders: no entry, as the queue's NoCache keeps nothing. */
    public static a_2.a a(k response) {
        return null;
    }
}
