/*
 * Accepts any number of values to record in one call.
 */
package com.telbelio.android.common.logging;

public interface LogSink {
    void log(Object... objArr);
}
