/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: its inner workings. */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** The SDK's futures: the outcome is handed to the callback once, on the main thread. */
public final class Call<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private volatile boolean aborted;
    private T result;
    private int code;
    private Throwable error;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    @Override
    public synchronized boolean abort() {
        if (done) {
            return false;
        }
        aborted = true;
        return true;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void succeed(T result) {
        finish(result, 0, null);
    }

    public void fail(int code) {
        finish(null, code, null);
    }

    public void error(Throwable error) {
        finish(null, 0, error);
    }

    private synchronized void finish(T result, int code, Throwable error) {
        if (done) {
            return;
        }
        done = true;
        this.result = result;
        this.code = code;
        this.error = error;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        if (delivered) {
            return;
        }
        delivered = true;
        final RequestCallback<T> target = callback;
        ImClient.onMain(() -> {
            if (aborted) {
                return;
            }
            if (error != null) {
                target.onException(error);
            } else if (code != 0) {
                target.onFailed(code);
            } else {
                target.onSuccess(result);
            }
        });
    }
}
