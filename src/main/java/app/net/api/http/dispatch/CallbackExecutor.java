/*
 * Runs HTTP callback events on the main thread: post runs a runnable at once when already on the
 * main looper, otherwise it queues it on a Handler bound to that looper. Each notify method wraps
 * one callback method in post.
 */
package app.net.api.http.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.dorviria.xscan.net.http.callback.AbstractCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

/** Delivers an HTTP call's events to its callback on the main thread. */
public final class CallbackExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackExecutor() {
    }

    public static void post(Runnable runnable) {
        // On the main thread the event fires before post returns. From any other thread it runs
        // later, in the order the Handler's queue received it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void notifyStart(final Request request, final AbstractCallback callback) {
        post(() -> callback.onStart(request));
    }

    public static void notifyFailure(final Call call, final AbstractCallback callback, final IOException e) {
        post(() -> callback.onError(call, e));
    }

    @SuppressWarnings("unchecked")
    public static void notifySuccess(final Object result, final AbstractCallback callback) {
        post(() -> callback.onSuccess(result));
    }

    public static void notifyCanceled(final AbstractCallback callback) {
        post(callback::onCancel);
    }
}
