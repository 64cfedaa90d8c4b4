/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one: onResult(code, result, exception). */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    /** The code passed to onResult when the request threw. */
    private static final int EXCEPTION = 1000;

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(EXCEPTION, null, exception);
    }
}
