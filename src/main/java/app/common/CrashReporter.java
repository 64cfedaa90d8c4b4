/*
 * Installs CrashErrorHandler as RxJava's global error handler, replacing any handler set before,
 * so errors RxJava cannot deliver are sent to Crashlytics.
 */
package app.common;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    /**
     * 初始化崩溃捕获
     * 设置 RxJava 全局异常处理器，将异常上报到 Firebase Crashlytics
     */
    public final void initialize() {
        RxJavaPlugins.setErrorHandler(CrashErrorHandler.INSTANCE);
    }
}
