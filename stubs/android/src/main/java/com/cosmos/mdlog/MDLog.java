package com.cosmos.mdlog;

import android.util.Log;

/**
 * Stand-in for the MDLog logging library (not served here): the members the app calls, written to
 * Android's log.
 */
public class MDLog {

    private MDLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
