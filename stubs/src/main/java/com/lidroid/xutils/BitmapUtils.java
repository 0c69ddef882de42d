/*
 * Stand-in for xUtils 2.x BitmapUtils (com.lidroid.xutils), written from its callers: a(...) is
 * display. It shows the config's loading drawable, decodes the image on a worker thread (http(s)
 * through HttpURLConnection, anything else as a file path or file: URI) and hands the bitmap to the
 * callback on the main thread. Nothing is cached; a failed load leaves the loading drawable.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.c_2;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.c;
import com.lidroid.xutils.task.m;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils implements m {
	private static final ExecutorService LOADERS = Executors.newFixedThreadPool(3, r -> {
		Thread thread = new Thread(r);
		thread.setDaemon(true);
		return thread;
	});

	public BitmapUtils(Context context) {
	}

	public BitmapUtils(Context context, String diskCachePath, byte unused) {
	}

	/** Cache switch of the original; this stand-in has no cache. */
	public void a() {
	}

	/** Cache switch of the original; this stand-in has no cache. */
	public void b() {
	}

	public void a(final ImageView view, final String uri, final c_2 config, final c callback) {
		if (config.d != null) {
			view.setImageDrawable(config.d);
		}
		LOADERS.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(uri, config.g_2);
				if (bitmap != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							callback.a(view, uri, bitmap, config, BitmapLoadFrom.URI);
						}
					});
				}
			}
		});
	}

	private static Bitmap decode(String uri, Bitmap.Config bitmapConfig) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = bitmapConfig != null ? bitmapConfig : Bitmap.Config.ARGB_8888;
		try {
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
				try (InputStream in = conn.getInputStream()) {
					return BitmapFactory.decodeStream(in, null, options);
				} finally {
					conn.disconnect();
				}
			}
			String path = uri.startsWith("file:") ? Uri.parse(uri).getPath() : uri;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			return null;
		}
	}
}
