package com.dorviria.xscan.net.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Stands in for a missing callback: reads nothing and ignores every event. */
public class DefaultCallback<T> extends AbstractCallback<T> {

    @Override
    public T onParseResponse(Response response) {
        return null;
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
