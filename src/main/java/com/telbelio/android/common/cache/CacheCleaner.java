/*
 * Deletes the app's internal or external cache directory tree and returns true only when all of it
 * was removed. Both public methods return false for a missing or empty directory. If an exception
 * is thrown, it is printed and the method also returns false.
 */
package com.telbelio.android.common.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class CacheCleaner {
    /**
     *清理app缓存。
     */
    public static boolean clearInternalCache(Context context) {
        boolean result =false;
        try {
            File cacheDir = context.getCacheDir();
            // If listFiles returns null, the length check throws, and the catch turns that into
            // false.
            if (cacheDir != null && cacheDir.isDirectory() && cacheDir.listFiles().length!=0) {
                result = deleteRecursive(cacheDir);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Works depth first, deleting children before their parent because a non-empty directory
     * cannot be deleted. The first child that fails stops the walk, and the rest stay on disk. The
     * starting directory itself is deleted too.
     */
    private static boolean deleteRecursive(File dir) {
        if(dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for(int i = 0; i < children.length; ++i) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if(!success) {
                    return false;
                }
            }
        }
        Log.i("cache_clean",dir.getPath());

        return dir.delete();
    }

    /**
     * 清除外部存储空间缓存。
     */
    public static boolean clearExternalCache(Context context) {
        boolean result = false;
        try {
            File dir = context.getExternalCacheDir();
            if(dir != null && dir.isDirectory() && dir.listFiles().length!=0) {
                result = deleteRecursive(dir);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
}
