/*
 * Provides a process-wide Volley ImageLoader backed by a disk bitmap cache for NetworkImageView
 * display, plus helpers that shrink local image files for upload. decodeSampledBitmap reads only
 * the bounds first and derives a target size with resolveDimension. It then picks a power-of-two
 * sample factor with calculateInSampleSize and scales down any decoded result that still exceeds
 * the target. buildUploadFiles runs each path through that decoder with limits of 800 by 600 and
 * wraps the JPEG bytes for an upload request.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.telbelio.android.common.cache.DiskBitmapCache;
import com.telbelio.android.common.request.ImageRequestOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageUtils {
	private static volatile ImageUtils instance = null;
	private VolleyHttpUtils requestQueueHolder;
	private ImageLoader imageLoader;
	/**
	 * The disk cache is built once with these settings: 10 MiB (10485760 bytes), lossless PNG at
	 * quality 100.
	 */
	private static int diskCacheSize = 10 * 1024 * 1024;
	private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
	private static int quality = 100;

	private ImageUtils(Context context) {
		this.requestQueueHolder = VolleyHttpUtils.getInstance(context);
		this.imageLoader = new ImageLoader(requestQueueHolder.getRequestQueue(),
				new DiskBitmapCache(context, context.getPackageCodePath(), diskCacheSize, compressFormat, quality));
	}

	/**
	 * The lock is only taken while no instance exists, and the second null check stops two threads
	 * that both passed the first check from each building a loader; the context of the first call
	 * is the one kept.
	 */
	public static ImageUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (VolleyHttpUtils.class) {
				if (instance == null) {
					instance = new ImageUtils(context);
				}
			}
		}
		return instance;
	}

	public final ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * A null list yields an empty list, and paths that decode to null or throw IOException are
	 * skipped, so the result can be shorter than the input.
	 */
	public static List<com.lidroid.xutils.a.a_2> buildUploadFiles(List<String> imagesPath) {
		List<com.lidroid.xutils.a.a_2> uploadFiles = new ArrayList<com.lidroid.xutils.a.a_2>();
		if (imagesPath != null) {
			for (String imagepath : imagesPath) {
				try {
					Bitmap bitmap = decodeSampledBitmap(imagepath, 800, 600);
					if (bitmap == null) {
						continue;
					}
					ByteArrayOutputStream bao = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bao);
					InputStream in = new ByteArrayInputStream(bao.toByteArray());
					// available() on a ByteArrayInputStream reports all remaining bytes, here the
					// full compressed length, which becomes the part's declared size.
					long totalSize = in.available();
					String name = new File(imagepath).getName();
					com.lidroid.xutils.a.a_2 angent = new com.lidroid.xutils.a.a_2(in, totalSize, name);
					uploadFiles.add(angent);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return uploadFiles;
	}

	/**
	 * options.maxWidth and options.maxHeight are passed as the default and error image resource
	 * ids, then the URL is bound to the shared loader and keepAspect is passed to setAutoHeight.
	 */
	public static void displayImage(Context context, final ImageRequestOptions options) {
		ImageUtils imageUtil = ImageUtils.getInstance(context);
		String url = options.url;
		NetworkImageView imageView = options.imageView;
		imageView.setDefaultImageResId(options.maxWidth);
		imageView.setErrorImageResId(options.maxHeight);
		Log.i("ImageUtils", "调用图片：" + url);
		imageView.setImageUrl(url, imageUtil.getImageLoader());
		imageView.setAutoHeight(options.keepAspect);
	}

	/*
	 * Image compression method
	 */
	public static Bitmap decodeSampledBitmap(String imagePth, int maxWidth, int maxHeight) {
		if (!(maxWidth == 0 && maxHeight == 0)) { // if pixel size equals 0,
													// return original bitmap
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Calculate inSampleSize
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePth, options); // Load only the size
															// parameters
			int width = options.outWidth;
			int height = options.outHeight;
			// For a 3000x3000 file with limits 800x600, the width call finds 800 at ratio 1
			// exceeds 600 and returns 600, and the height call keeps 600, giving a 600x600 target
			// that fits both limits and keeps the aspect.
			int resizedWidth = resolveDimension(maxWidth, maxHeight, width, height);
			int resizedHeight = resolveDimension(maxHeight, maxWidth, height, width);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			// With the 3000x3000 file and 600x600 target both ratios are 5, so the factor grows 1,
			// 2, 4 and stops before 8; the resulting 750x750 decode is scaled down below.
			options.inSampleSize = calculateInSampleSize(width, height, resizedWidth, resizedHeight);
			Bitmap resized = BitmapFactory.decodeFile(imagePth, options);
			// A power-of-two sample usually leaves the decode at or above the target, so any
			// remaining oversize is removed by an exact scale and the larger intermediate bitmap
			// is recycled.
			if (resized != null && (resized.getWidth() > resizedWidth || resized.getHeight() > resizedHeight)) {
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(resized, resizedWidth, resizedHeight, true);
				resized.recycle();
				resized = scaledBitmap;
			}
			return resized;
		} else {
			// With both limits 0 the file is decoded at full size in RGB_565, which has no alpha
			// and uses two bytes per pixel.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			return BitmapFactory.decodeFile(imagePth, options);
		}
	}

	/**
	 * Returns the largest power of two not above the smaller shrink ratio, so neither decoded side
	 * drops below its requested length; ratios under 2 give 1.
	 */
	private static int calculateInSampleSize(int width, int height, int requiredWidth, int requiredHeight) {
		int roundedVal = 1;
		double ratioW = width / (double) requiredWidth;
		double ratioH = height / (double) requiredHeight;
		double scale = Math.min(ratioW, ratioH);
		while (roundedVal * 2 <= scale) {
			roundedVal *= 2;
		}
		return roundedVal;
	}

	/**
	 * Computes one side of the target and is called once per axis with the arguments swapped. A
	 * zero request on this side follows the other side's scale, and a zero on the other side takes
	 * this request as-is. Two nonzero limits shrink this side only when the aspect ratio would
	 * push the other side past its limit.
	 */
	private static int resolveDimension(int requiredLength, int requiredOtherSideLength, int measuredLength,
			int measuredOtherSideLength) {
		if (requiredLength == 0 && requiredOtherSideLength == 0) {
			return measuredLength;
		} else if (requiredLength == 0) {
			return (int) (((double) requiredOtherSideLength / measuredOtherSideLength) * measuredLength);
		} else if (requiredOtherSideLength == 0) {
			return requiredLength;
		} else {
			double ratio = (double) measuredOtherSideLength / measuredLength;
			if (requiredLength * ratio > requiredOtherSideLength) {
				return (int) (requiredOtherSideLength / ratio);
			} else {
				return requiredLength;
			}
		}
	}
}
