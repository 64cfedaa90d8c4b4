/*
 * Records every Throwable it is given with Firebase Crashlytics as a non-fatal exception;
 * CrashReporter installs the shared INSTANCE as RxJava's global error handler.
 */
package app.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.functions.Consumer;

// RxJava 全局错误处理：将异常上报到 Crashlytics
public final class CrashErrorHandler<T> implements Consumer<Throwable> {
    public static final CrashErrorHandler INSTANCE = new CrashErrorHandler<>();

    @Override
    public final void accept(Throwable it) {
        FirebaseCrashlytics.getInstance().recordException(it);
    }
}
