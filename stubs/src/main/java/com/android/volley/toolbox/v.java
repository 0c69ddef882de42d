// Stand-in for Volley's NetworkImageView$1 (obfuscated copy): shows the loaded, default or error image.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.android.volley.VolleyError;

public class v implements t {
    private final NetworkImageView view;
    private final boolean isInLayoutPass;

    public v(NetworkImageView view, boolean isInLayoutPass) {
        this.view = view;
        this.isInLayoutPass = isInLayoutPass;
    }

    @Override
    public void a(VolleyError error) {
        if (view.errorImageResId != 0) {
            view.setImageResource(view.errorImageResId);
        }
    }

    @Override
    public void a(s container, boolean isImmediate) {
        // Within a layout pass, setting the image would request another layout: do it just after.
        if (isImmediate && isInLayoutPass) {
            view.post(() -> a(container, false));
            return;
        }
        Bitmap bitmap = container.a;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // autoHeight: the height follows the bitmap's aspect at the view's width.
            if (view.autoHeight && lp != null && view.getWidth() > 0 && bitmap.getWidth() > 0) {
                lp.height = view.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                view.setLayoutParams(lp);
            }
        } else if (view.defaultImageResId != 0) {
            view.setImageResource(view.defaultImageResId);
        }
    }
}
