// Stand-in for Volley's ImageLoader.ImageCache (obfuscated copy).
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public interface r {
    /** getBitmap */
    Bitmap a(String key);

    /** putBitmap */
    void a(String key, Bitmap bitmap);
}
