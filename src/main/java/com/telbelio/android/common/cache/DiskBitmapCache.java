/*
 * Stores bitmaps on disk in a subfolder of the app cache directory, compressed with the format and
 * quality given to the constructor. Every read and write first turns the key into a hex name with
 * md5Key. If opening the store throws, diskLruCache stays null and both a methods do nothing, so
 * reads return null. A write compresses into the object returned by diskLruCache.b. If compression
 * reports failure or an IOException is thrown, b is called on that object instead of the
 * completion steps.
 */
package com.telbelio.android.common.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.misc.f;
import com.android.volley.misc.i;
import com.android.volley.misc.l;
import com.android.volley.toolbox.r;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final  class DiskBitmapCache implements r {

  private static int BUFFER_SIZE = 8 * 1024;//8K

  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  private int quality = 70;

  private f diskLruCache;

  /**
   * The store is opened before format and quality are assigned. If opening throws, the defaults of
   * JPEG at 70 remain.
   */
  public DiskBitmapCache(Context context, String uniqueName, int version, Bitmap.CompressFormat format, int qualitiy) {
    try {
      final File cacheDir = new File(context.getCacheDir().getPath() + File.separator + uniqueName);
      diskLruCache = f.a(cacheDir,version);
      this.format = format;
      this.quality = qualitiy;
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * The stream is closed in finally even when compress fails, so buffered bytes are flushed before
   * the caller continues.
   */
  private boolean writeBitmap(Bitmap bitmap, i snapshot) throws IOException {
    OutputStream out = null;
    try {
      out = new BufferedOutputStream(snapshot.a(),BUFFER_SIZE);
      return bitmap.compress(format, quality, out);
    } finally {
      if (out != null) {
        out.close();
      }
    }
  }

  /**
   * Create md5 hash key to use for disk cache
   *
   * @param key the cache key
   * @return md5 key
   */
  public static String md5Key(String key) {
    String cacheKey;
    try {
      final MessageDigest digest = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so the same key always hashes the same on one
      // device.
      digest.update(key.getBytes());
      final byte[] bytes = digest.digest();
      final StringBuilder sb = new StringBuilder();
      for (int i = 0; i < bytes.length; i++) {
        // Masking with 0xFF keeps negative bytes positive, so byte -1 gives "ff". A single-digit
        // result such as "a" for 10 is padded to "0a", which makes the key always 32 characters.
        final String hex = Integer.toHexString(0xFF & bytes[i]);
        if (hex.length() == 1) {
          sb.append('0');
        }
        sb.append(hex);
      }
      cacheKey = sb.toString();
    } catch (NoSuchAlgorithmException e) {
      // The fallback is the decimal hash code, which can be negative, such as "-12345", and is not
      // fixed in length.
      cacheKey = String.valueOf(key.hashCode());
    }
    return cacheKey;
  }

  @Override
  public final Bitmap a(String key) {
    if (diskLruCache == null) {
      return null;
    }
    String k = md5Key(key);
    Bitmap bmp = null;
    l snapshot = null;
    try {
      snapshot = diskLruCache.a(k);
      if (snapshot == null) {
        return null;
      }
      final InputStream in = snapshot.a();
      if (in != null) {
        BufferedInputStream buff = new BufferedInputStream(in, BUFFER_SIZE);
        // decodeStream returns null for data it cannot decode, and the method then returns null as
        // it does on a miss.
        bmp = BitmapFactory.decodeStream(buff);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // The snapshot is closed in every case, including after a decode failure or an IOException.
      if (snapshot != null) {
        snapshot.close();
      }
    }
    Log.d("cache_test_DISK_", "" + (bmp == null ? "" : "image read from disk " + k));
    return bmp;
  }

  @Override
  public final void a(String key, Bitmap bitmap) {
    if (diskLruCache == null) {
      return;
    }
    String k = md5Key(key);
    i snapshot = null;
    try {
      snapshot = diskLruCache.b(k);
      if (snapshot == null) {
        return;
      }
      if (writeBitmap(bitmap, snapshot)) {
        diskLruCache.a();
        // commit the edit; an edit with errors drops the entry
        if (snapshot.c) {
          f.a(snapshot.e, snapshot, false);
          snapshot.e.c(snapshot.a.a);
        } else {
          f.a(snapshot.e, snapshot, true);
        }
        snapshot.d = true;
      } else {
        // Compression failed without throwing, so b is called on the edit and nothing is
        // committed.
        snapshot.b();
        Log.d("cache_test_DISK_", "" + ("ERROR on: image put on disk cache " + k));
      }

    } catch (IOException e) {
      Log.d("cache_test_DISK_", "" + ("ERROR on: image put on disk cache " + k));
      try {
        if (snapshot != null) {
          snapshot.b();
        }
      } catch (IOException e1) {

      }
    }
  }
}
