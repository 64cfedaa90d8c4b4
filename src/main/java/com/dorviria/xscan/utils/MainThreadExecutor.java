/*
 * Queues runnables onto the main looper's message queue through one shared Handler, callable from
 * any thread.
 */
package com.dorviria.xscan.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class MainThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
