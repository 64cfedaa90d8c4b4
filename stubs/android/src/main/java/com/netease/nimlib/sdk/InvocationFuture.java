/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

/** A pending SDK request; its callback runs on the main thread, also when set after completion. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
