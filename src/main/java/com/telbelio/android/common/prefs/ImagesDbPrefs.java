/*
 * Lazily created single store whose prefsName is "ImagesDB", so its reads use that preferences
 * file instead of "AndroidCommon".
 */
package com.telbelio.android.common.prefs;

public final class ImagesDbPrefs extends PreferenceStore {
    private static ImagesDbPrefs instance = null;

    private ImagesDbPrefs() {
    }

    public static ImagesDbPrefs getInstance() {
        if (instance == null) {
            instance = new ImagesDbPrefs();
            instance.prefsName = "ImagesDB";
        }
        return instance;
    }
}
