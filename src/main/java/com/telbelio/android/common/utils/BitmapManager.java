/*
 * Loads images into ImageView targets through one of two BitmapUtils loaders held by a shared
 * instance, and can store a loaded bitmap as Base64 JPEG text in shared preferences. display reads
 * the holder's fields and builds a config from the instance's RGB_565 template. It then hands a
 * CachingLoadCallback to the loader the holder picks, and that callback calls back into
 * saveBitmapToPrefs when the holder supplied a non-blank cache key.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;

import com.telbelio.android.common.prefs.ImagesDbPrefs;
import com.telbelio.android.common.prefs.PreferenceStore;
import com.telbelio.android.common.request.BitmapLoader;
import com.telbelio.android.common.request.ImageCallback;
import com.telbelio.android.common.request.ImageHolder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.c_2;

import java.io.ByteArrayOutputStream;

public final class BitmapManager {
	private static volatile BitmapManager instance = null;
	private BitmapUtils bitmapUtils;
	private BitmapUtils namedBitmapUtils;
	private c_2 displayConfig;
	private Context context;
	private BitmapLoader bitmapCache;

	private BitmapManager(Context context) {
		this(context, "");
	}

	/**
	 * An empty prefix builds the named loader with the plain constructor and without the b and a
	 * calls made on the first loader; any other prefix selects the three-argument constructor.
	 */
	private BitmapManager(Context ctx, String bitmapPrefix) {
		// Holding the application context instead of ctx means the shared instance keeps no
		// reference to the calling activity.
		this.context = ctx.getApplicationContext();
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.b();
		bitmapUtils.a();

		if (bitmapPrefix.isEmpty()) {
			namedBitmapUtils = new BitmapUtils(context);
		} else {
			namedBitmapUtils = new BitmapUtils(context, bitmapPrefix, (byte) 0);
		}
		displayConfig = new c_2();
		displayConfig.g_2 = Bitmap.Config.RGB_565;

		bitmapCache = new BitmapLoader(bitmapUtils);
	}

	public static void display(Context context, final ImageHolder holder) {
		holder.context = context;
		// The application context of the first call builds the shared instance, and later contexts
		// are not used for it.
		if (instance == null) {
			instance = new BitmapManager(context);
		}
		BitmapManager manager = instance;
		String url = holder.url;
		ImageView imageView = holder.target;
		String cachePrefix = holder.imageTag;
		ImageCallback callback = holder.callback;
		c_2 config = manager.displayConfig.b();
		// a placeholder is only set when the holder provides one
		boolean hasPlaceholder = !(holder.bitmap == null && holder.drawable == null && holder.resId == 0);
		if (hasPlaceholder) {
			config.d = holder.getDrawable();
		}
		// The holder's imageTag becomes the cache key, so a non-blank tag makes the loaded bitmap
		// land in preferences under that tag.
		CachingLoadCallback cachingCallback = new CachingLoadCallback(manager, cachePrefix, callback);
		// An exception while starting the load is printed and not passed on to the caller.
		try {
			if (holder.useNamedLoader) {
				manager.namedBitmapUtils.a(imageView, url, config, cachingCallback);
			} else {
				manager.bitmapUtils.a(imageView, url, config, cachingCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compresses at JPEG quality 50, Base64-encodes the bytes with default flags and commits the
	 * string synchronously to the preferences file named by ImagesDbPrefs, replacing any earlier
	 * value under the same key.
	 */
	public final void saveBitmapToPrefs(String key, Bitmap bitmap) {
		PreferenceStore prefs = ImagesDbPrefs.getInstance();
		SharedPreferences.Editor editor = context.getSharedPreferences(prefs.prefsName, 0).edit();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		byte[] b = baos.toByteArray();
		String temp = new String(Base64.encode(b, Base64.DEFAULT));
		editor.putString(key, temp);
		editor.commit();
	}

}
