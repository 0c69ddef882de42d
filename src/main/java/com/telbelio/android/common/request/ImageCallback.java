/*
 * Receives the result of an image load: a bitmap, or failure.
 */
package com.telbelio.android.common.request;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onFailure();

    void onSuccess(Bitmap bitmap);
}
