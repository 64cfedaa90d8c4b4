package com.dorviria.xscan.net.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives one HTTP call's events: start, upload progress, the parsed response or the failure.
 * {@link #onParseResponse} runs on the network thread; the other events are delivered on the main
 * thread (app.net.api.http.dispatch.CallbackExecutor).
 */
public abstract class AbstractCallback<T> {

    public void onStart(Request request) {
    }

    /** Bytes sent so far of {@code total}, as a fraction 0–1. */
    public void onProgress(long total, float progress) {
    }

    /** Only a 2xx response is parsed. */
    public boolean isValidateReponse(Response response) {
        return response.isSuccessful();
    }

    public abstract T onParseResponse(Response response);

    public abstract void onSuccess(T result);

    public abstract void onError(Call call, Exception e);

    public void onCancel() {
    }
}
