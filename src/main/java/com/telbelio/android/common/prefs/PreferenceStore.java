/*
 * Reads a string from the SharedPreferences file named prefsName, returning the given default when
 * the key is absent.
 */
package com.telbelio.android.common.prefs;

import android.content.Context;

public class PreferenceStore {
    public String prefsName = "AndroidCommon";

    public final String getString(Context context, String str, String str2) {
        return context.getSharedPreferences(this.prefsName, 0).getString(str, str2);
    }
}
