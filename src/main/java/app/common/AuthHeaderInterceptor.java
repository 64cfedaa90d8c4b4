/*
 * An OkHttp interceptor that sends each request whose path has a segment equal to "auth", ignoring
 * case, to the scheme, host and port of the URL given at construction. Path, query and fragment
 * are kept, and all other requests pass through unchanged.
 */
package app.common;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class AuthHeaderInterceptor implements Interceptor {

    public final HttpUrl url;

    /**
     * HttpUrl.get throws IllegalArgumentException on a malformed URL, so a bad base fails here
     * rather than on each request.
     */
    public AuthHeaderInterceptor(String input)  {
        url = HttpUrl.get(input);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Whole encoded segments are compared, so /api/auth/login matches but /authorize does not.
        Iterator iterator = request.url().encodedPathSegments().iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!kotlin.text.StringsKt.equals((String) found, "auth", true));
        if (found != null) {
            // send the request to the configured scheme, host and port
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.scheme(url.scheme());
            urlBuilder.host(url.host());
            urlBuilder.port(url.port());
            HttpUrl newUrl = urlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(newUrl);
            request = requestBuilder.build();
        }
        Response response = chain.proceed(request);
        return response;
    }
}
