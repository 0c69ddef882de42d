/*
 * Resolves an image URL to a Bitmap by first checking a SharedPreferences store of Base64 text
 * keyed by the URL's MD5, and only on a miss or an undecodable entry handing the URL to
 * BitmapManager.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.telbelio.android.common.prefs.ImagesDbPrefs;
import com.telbelio.android.common.request.ImageCallback;
import com.telbelio.android.common.request.ImageHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 缓存支持的图片加载器<br>
 * 
 */
public final class CachedImageLoader {
	/**
	 * Looks up a Base64 bitmap in SharedPreferences under Md5Utils.md5(imageUrl). On a hit the
	 * callback gets it at once; otherwise BitmapManager loads it through an ImageHolder.
	 */
	public static void loadImage(Context context, String imageUrl, ImageCallback callback) {
		Bitmap bmp = null;
		String imageTag = Md5Utils.md5(imageUrl);
		ImagesDbPrefs dbPrefs = ImagesDbPrefs.getInstance();
		SharedPreferences prefs = context.getSharedPreferences(dbPrefs.prefsName, 0);
		String prefsValue = prefs.getString(imageTag, null);
		if (prefsValue != null) {
			// The stored value is Base64 text, so it is decoded to bytes and then to a bitmap. If
			// decodeStream returns null, bmp stays null and the code takes the BitmapManager path
			// as if nothing were cached.
			byte[] decodeBytes = Base64.decode(prefsValue.getBytes(), Base64.DEFAULT);
			InputStream inputStream = new ByteArrayInputStream(decodeBytes);
			bmp = BitmapFactory.decodeStream(inputStream);
		}
		// This ImageView is never attached to a layout; it only serves as the holder's target
		// view.
		ImageView imageView = new ImageView(context);
		if (bmp != null) {
			// On a cache hit with a null callback, nothing at all is done.
			if (callback != null) {
				imageView.setImageBitmap(bmp);
				callback.onSuccess(bmp);
			}
		} else {
			ImageHolder holder = new ImageHolder(imageView, imageUrl);
			// BitmapManager gets the same MD5 key that the lookup above used.
			holder.imageTag = imageTag;
			holder.callback = callback;
			BitmapManager.display(context, holder);
		}
	}
}
