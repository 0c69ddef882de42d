// Stand-in for Volley's ImageRequest (obfuscated copy): decodes the reply into a Bitmap no larger than
// maxWidth x maxHeight (0 = unlimited), keeping the aspect ratio.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.k;
import com.android.volley.p;

public class u extends Request<Bitmap> {
    private static final Object DECODE_LOCK = new Object();
    private final com.android.volley.r<Bitmap> listener;
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config config;

    public u(String url, com.android.volley.r<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config config,
            com.android.volley.q errorListener) {
        super(Request.Method.GET, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2f));
        this.listener = listener;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    @Override
    protected p<Bitmap> a(k response) {
        // Volley's ImageRequest catches an OutOfMemoryError from decoding and returns a
        // ParseError; this stub does not catch it, so the error escapes the parse.
        synchronized (DECODE_LOCK) {
            byte[] data = response.b;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int w = options.outWidth;
            int h = options.outHeight;
            int targetW = w;
            int targetH = h;
            if (maxWidth > 0 && targetW > maxWidth) {
                targetH = (int) ((long) targetH * maxWidth / targetW);
                targetW = maxWidth;
            }
            if (maxHeight > 0 && targetH > maxHeight) {
                targetW = (int) ((long) targetW * maxHeight / targetH);
                targetH = maxHeight;
            }
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = config;
            options.inSampleSize = 1;
            while (targetW > 0 && w / (options.inSampleSize * 2) >= targetW && h / (options.inSampleSize * 2) >= targetH) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                // Volley builds this ParseError from the network response. This stub wraps an
                // IllegalArgumentException naming the URL instead.
                return p.a(new ParseError(new IllegalArgumentException("not an image: " + getUrl())));
            }
            if (targetW > 0 && targetH > 0 && (bitmap.getWidth() > targetW || bitmap.getHeight() > targetH)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
            }
            return p.a(bitmap, i.a(response));
        }
    }

    @Override
    protected void b(Bitmap response) {
        listener.a(response);
    }
}
