/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

/** Result of an SDK request, delivered on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    /** code: the server's reply code, or 415 when the server could not be reached. */
    void onFailed(int code);

    void onException(Throwable exception);
}
