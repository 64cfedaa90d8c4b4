/*
 * Forwards to Android's Log at debug or error level; printErrStackTrace logs the throwable's
 * string together with its stack trace.
 */
package com.talvetra.resdownloader.log;

import android.util.Log;

/** The scan SDK's log. */
public final class MLog {

    private MLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void printErrStackTrace(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
