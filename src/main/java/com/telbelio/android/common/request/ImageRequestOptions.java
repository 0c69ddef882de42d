/*
 * Adds the target NetworkImageView and size limits to RequestOptions; maxWidth and maxHeight
 * default to 0 and keepAspect to false.
 */
package com.telbelio.android.common.request;

import com.android.volley.toolbox.NetworkImageView;

public final class ImageRequestOptions extends RequestOptions {
    public NetworkImageView imageView;
    public int maxWidth = 0;
    public int maxHeight = 0;
    public boolean keepAspect = false;

    public ImageRequestOptions(NetworkImageView networkImageView, String str) {
        super(str);
        this.imageView = networkImageView;
    }
}
