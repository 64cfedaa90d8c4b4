/*
 * Adds an "env" header carrying the configured value to each request passing through this OkHttp
 * interceptor, unless the value is empty.
 */
package app.common;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class EnvHeaderInterceptor implements Interceptor {
    public final String env;

    public EnvHeaderInterceptor(String env) {
        Intrinsics.checkNotNullParameter(env, "env");
        this.env = env;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // An empty env leaves the request untouched; addHeader appends, so a request already
        // carrying an "env" header ends up with two.
        if (env.length() > 0) {
            Request.Builder builder = request.newBuilder();
            builder.addHeader("env", env);
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
