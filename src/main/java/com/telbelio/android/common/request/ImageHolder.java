/*
 * Bundles an image target and its URL with the sources it may show (a drawable, a bitmap or a
 * resource id), plus a callback and loading flags. getDrawable picks which source to use.
 */
package com.telbelio.android.common.request;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageHolder {
    public Drawable drawable;
    public boolean animate = true;
    public Bitmap bitmap;
    public Context context;
    public String imageTag;
    public int resId;
    public String url;
    public ImageCallback callback;
    public ImageView target;
    /**
     * Loads through BitmapManager's second (named) loader.
     */
    public boolean useNamedLoader = false;

    public ImageHolder(ImageView imageView, String str) {
        this.url = str;
        this.target = imageView;
    }

    /**
     * Precedence is drawable, then bitmap, then resId; a resId of 0 counts as unset, and a missing
     * resource yields null.
     */
    public final Drawable getDrawable() {
        Drawable drawable;
        try {
            if (this.drawable != null) {
                drawable = this.drawable;
            } else if (this.bitmap != null) {
                drawable = new BitmapDrawable(this.bitmap);
            } else if (this.resId != 0) {
                drawable = this.context.getResources().getDrawable(this.resId);
            } else {
                drawable = null;
            }
            return drawable;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clears the other two sources, so getDrawable falls through to this resource.
     */
    public final void setResource(int i) {
        this.bitmap = null;
        this.drawable = null;
        this.resId = 0;
        this.resId = i;
    }
}
