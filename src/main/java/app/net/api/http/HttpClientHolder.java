package app.net.api.http;

import okhttp3.OkHttpClient;

/** The one OkHttpClient the face API's calls derive theirs from (sharing its pools). */
public final class HttpClientHolder {

    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private final OkHttpClient client = new OkHttpClient();

    private HttpClientHolder() {
    }

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
