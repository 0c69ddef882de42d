/*
 * Request that decodes the response body as text and parses it into an org.json JSONObject.
 */
package com.telbelio.android.common.request;

import com.android.volley.ParseError;
import com.android.volley.k;
import com.android.volley.p;
import com.android.volley.q;
import com.android.volley.r;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequest extends MessageRequest<JSONObject> {
    public JsonRequest(int i, String str, Map<String, String> map, r<JSONObject> rVar, q qVar) {
        super(i, str, map, rVar, qVar);
    }

    @Override
    protected final p<JSONObject> a(k kVar) {
        // The body kVar.b is decoded with the charset name from i.a(kVar.c); an unknown charset
        // and malformed JSON both become a ParseError result rather than a thrown exception.
        try {
            return p.a(new JSONObject(new String(kVar.b, com.android.volley.toolbox.i.a(kVar.c))),
                    com.android.volley.toolbox.i.a(kVar));
        } catch (UnsupportedEncodingException e) {
            return p.a(new ParseError(e));
        } catch (JSONException e2) {
            return p.a(new ParseError(e2));
        }
    }
}
