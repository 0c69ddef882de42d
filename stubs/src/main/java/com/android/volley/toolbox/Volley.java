// Stand-in for Volley's toolbox.Volley: a started queue over HttpURLConnection, without a disk cache.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(), (byte) 0);
        queue.start();
        return queue;
    }
}
