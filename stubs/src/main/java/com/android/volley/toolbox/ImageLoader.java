// Stand-in for Volley's ImageLoader under its real name, as ImageUtils builds it.
package com.android.volley.toolbox;

import com.android.volley.RequestQueue;

public class ImageLoader extends m {
    public ImageLoader(RequestQueue queue, r cache) {
        super(queue, cache);
    }
}
