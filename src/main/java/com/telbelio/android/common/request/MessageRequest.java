/*
 * Base request holding form parameters and a listener. It forwards parsed results to the listener,
 * rewrites network errors using a message found in the error body, and strips null-valued
 * parameters before they are read.
 */
package com.telbelio.android.common.request;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.k;
import com.android.volley.q;
import com.android.volley.r;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageRequest<T> extends Request<T> {
    private final r<T> listener;
    private final Map<String, String> params;

    public MessageRequest(int i, String str, Map<String, String> map, r<T> rVar, q qVar) {
        super(i, str, qVar);
        this.listener = rVar;
        this.params = map;
    }

    @Override
    protected final VolleyError a(VolleyError volleyError) {
        String str;
        k kVar = volleyError.networkResponse;
        if (kVar != null) {
            try {
                str = new String(kVar.b, com.android.volley.toolbox.i.a(kVar.c));
            } catch (UnsupportedEncodingException e) {
                // An unknown charset name falls back to the platform default, so the message can
                // still be searched for.
                str = new String(kVar.b);
            }
            // The error page carries its message in a script line: var msg = "...";
            String a = org.apache.commons.lang3.StringUtils.substringBetween(str, "var msg = \"", "\"");
            Log.i("netreq", "errorMsg：" + a);
            // Example: a body containing var msg = "Timeout"; yields a new VolleyError("Timeout");
            // without that marker, the original error is returned.
            return a != null ? new VolleyError(a) : volleyError;
        }
        return volleyError;
    }

    @Override
    protected final void b(T t) {
        this.listener.a(t);
    }

    @Override
    protected final Map<String, String> l() {
        // Drop entries whose value is null.
        if (this.params != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.putAll(this.params);
            // Iterating a copy lets entries be removed from params without a
            // ConcurrentModificationException; the map given to the constructor is changed in
            // place, and null params return null.
            for (String str : hashMap.keySet()) {
                if (((String) hashMap.get(str)) == null) {
                    this.params.remove(str);
                }
            }
        }
        return this.params;
    }
}
