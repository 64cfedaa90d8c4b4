package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (package com.google.firebase.crashlytics), which is not
 * served here.
 *
 * Nothing is sent anywhere: recorded exceptions are logged and kept in memory, in order, so a
 * test can read them with {@link #getRecordedExceptions()} (a member of this stand-in only).
 */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception; null is ignored. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null; ignored");
            return;
        }
        synchronized (recorded) {
            recorded.add(throwable);
        }
        Log.e(TAG, "recorded non-fatal exception", throwable);
    }

    /** Stand-in only: the exceptions recorded so far, oldest first (a copy). */
    public List<Throwable> getRecordedExceptions() {
        synchronized (recorded) {
            return Collections.unmodifiableList(new ArrayList<>(recorded));
        }
    }

    /** Stand-in only: forgets the recorded exceptions (for tests sharing the JVM). */
    public void clearRecordedExceptions() {
        synchronized (recorded) {
            recorded.clear();
        }
    }
}
