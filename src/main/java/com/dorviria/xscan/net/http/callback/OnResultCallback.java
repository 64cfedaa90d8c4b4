package com.dorviria.xscan.net.http.callback;

/** The outcome of a face API call, as the SDK's callers see it. */
public interface OnResultCallback<T> {

    void onError(int errorCode, String message);

    void onSuccess(T result);
}
