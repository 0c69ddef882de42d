/*
 * Displays a bitmap fetched from a URL inside an ImageView, loading it once the view has a size.
 * setImageUrl and onLayout both run loadImageIfNecessary, which keeps or cancels the current
 * container by comparing URLs. It then builds a size-qualified cache key and either takes a cached
 * bitmap or joins or starts a request through the loader's maps. imageContainer is the one piece
 * of state linking the view to its load, and loading must run on the main thread.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
    int errorImageResId;
    private m imageLoader;
    private s imageContainer;
    private String imageUrl;
    int defaultImageResId;
    boolean autoHeight = false;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NetworkImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * A defaultImageResId of 0 means none was set, so the view is cleared instead.
     */
    private void setDefaultImageOrNull() {
        if (this.defaultImageResId != 0) {
            setImageResource(this.defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    private void loadImageIfNecessary(boolean z) {
        int width = getWidth();
        int height = getHeight();
        boolean wrapWidth = false;
        boolean wrapHeight = false;
        if (getLayoutParams() != null) {
            // -2 is the layout value the code treats as wrap; with no layout params, both flags
            // stay false.
            wrapWidth = getLayoutParams().width == -2;
            wrapHeight = getLayoutParams().height == -2;
        }
        // Without a size there is nothing to load yet, unless the view wraps its content both ways.
        if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
            return;
        }
        if (TextUtils.isEmpty(this.imageUrl)) {
            if (this.imageContainer != null) {
                this.imageContainer.a();
                this.imageContainer = null;
            }
            setDefaultImageOrNull();
            return;
        }
        // A container whose c equals the current URL means this load is already underway or done,
        // so nothing is redone; for a different URL the old container's a() is called and the
        // default is shown meanwhile.
        if (this.imageContainer != null && this.imageContainer.c != null) {
            if (this.imageContainer.c.equals(this.imageUrl)) {
                return;
            }
            this.imageContainer.a();
            setDefaultImageOrNull();
        }
        // A wrapped dimension is not limited.
        if (wrapWidth) {
            width = 0;
        }
        if (wrapHeight) {
            height = 0;
        }
        m loader = this.imageLoader;
        String url = this.imageUrl;
        t listener = new v(this, z);
        // The check comes before the loader's cache and maps are touched; off the main thread it
        // throws IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
        // Width and height go into the key, so one URL at two sizes is stored twice; e.g. width
        // 100, wrapped height and url "u" give "#W100#H0u".
        String cacheKey = new StringBuilder(url.length() + 12).append("#W").append(width).append("#H").append(height)
                .append(url).toString();
        Bitmap bitmap = loader.b.a(cacheKey);
        Log.i("ImageUtils", "cached:" + bitmap);
        s container;
        // A hit builds a container holding the bitmap and calls the listener at once with true; a
        // miss still calls it, with a container that has no bitmap yet.
        if (bitmap != null) {
            container = new s(loader, bitmap, url, null, null);
            listener.a(container, true);
        } else {
            container = new s(loader, null, url, cacheKey, listener);
            listener.a(container, true);
            q pending = loader.c.get(cacheKey);
            Log.i("ImageUtils", "cachedRequest:" + pending);
            if (pending != null) {
                // Join the request already running for the same key.
                pending.c.add(container);
            } else {
                // The new request is stored under cacheKey in loader.c, so later misses for the
                // same key take the join branch above.
                u request = new u(url, new n(loader, cacheKey), width, height, Bitmap.Config.RGB_565, new o(loader, cacheKey));
                loader.a.add(request);
                loader.c.put(cacheKey, new q(loader, request, container));
            }
        }
        // Stored on every path past the early returns, so the next call can compare its URL
        // against it.
        this.imageContainer = container;
    }

    public final void setImageUrl(String str, m mVar) {
        this.imageUrl = str;
        this.imageLoader = mVar;
        // setImageUrl passes false as the listener flag, while onLayout passes true.
        loadImageIfNecessary(false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.imageContainer != null) {
            this.imageContainer.a();
            setImageBitmap(null);
            // Clearing the field means the next layout after reattaching starts a fresh load
            // instead of matching the old URL.
            this.imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        loadImageIfNecessary(true);
    }

    public void setAutoHeight(boolean z) {
        this.autoHeight = z;
    }

    public void setDefaultImageResId(int i) {
        this.defaultImageResId = i;
    }

    public void setErrorImageResId(int i) {
        this.errorImageResId = i;
    }
}
