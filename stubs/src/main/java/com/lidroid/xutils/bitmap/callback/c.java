/*
 * Stand-in for xUtils 2.x DefaultBitmapLoadCallBack (obfuscated name
 * com.lidroid.xutils.bitmap.callback.c), written from its callers: a(...) is onLoadCompleted, which
 * puts the loaded bitmap into the ImageView.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.c_2;

public class c {
	public void a(View container, String uri, Bitmap bitmap, c_2 config, BitmapLoadFrom from) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		}
	}
}
