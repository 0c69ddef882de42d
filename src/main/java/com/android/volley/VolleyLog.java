/*
 * Static logging helpers under the tag "Volley": v logs only when DEBUG was true at class load,
 * while the others always log. buildMessage formats the arguments and then prefixes the thread id
 * and a Class.method label taken from a stack trace.
 */
package com.android.volley;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {
    public static String TAG = "Volley";
    public static boolean DEBUG = Log.isLoggable(TAG, 2);

    public static void v(String str, Object... objArr) {
        if (DEBUG) {
            Log.v(TAG, buildMessage(str, objArr));
        }
    }

    public static void e(Throwable th, String str, Object... objArr) {
        Log.e(TAG, buildMessage(str, objArr), th);
    }

    public static void d(String str, Object... objArr) {
        Log.d(TAG, buildMessage(str, objArr));
    }

    public static void e(String str, Object... objArr) {
        Log.e(TAG, buildMessage(str, objArr));
    }

    private static String buildMessage(String str, Object... objArr) {
        String str2;
        // A null argument array leaves the pattern unformatted, so any % sequences in it pass
        // through as written.
        if (objArr != null) {
            str = String.format(Locale.US, str, objArr);
        }
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        // Walk up the stack to the caller and prefix the message with its simple class and method name.
        int i = 2;
        // The scan starts at index 2 of this trace; a trace shorter than three frames yields
        // "<unknown>".
        while (true) {
            if (i >= stackTrace.length) {
                str2 = "<unknown>";
                break;
            } else if (!stackTrace[i].getClass().equals(VolleyLog.class)) {
                String className = stackTrace[i].getClassName();
                String substring = className.substring(className.lastIndexOf(46) + 1);
                String substring2 = substring.substring(substring.lastIndexOf(36) + 1);
                str2 = substring2 + "." + stackTrace[i].getMethodName();
                break;
            } else {
                i++;
            }
        }
        Locale locale = Locale.US;
        Object[] objArr2 = new Object[3];
        objArr2[0] = Long.valueOf(Thread.currentThread().getId());
        objArr2[1] = str2;
        objArr2[2] = str;
        // Example: thread 12 with label Foo.bar logging "hi" gives "[12] Foo.bar: hi".
        return String.format(locale, "[%d] %s: %s", objArr2);
    }
}
