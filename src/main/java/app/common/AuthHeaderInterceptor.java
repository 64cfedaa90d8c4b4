package app.common;

import java.io.IOException;
import java.util.Iterator;

import o.e0;
import o.g0;
import o.y;
import o.z;

public final class AuthHeaderInterceptor implements z {

    public final y url;

    /**
     * The target URL is parsed once, when the interceptor is built.
     */
    public AuthHeaderInterceptor(String input)  {
        url = y.l_3.d(input);
    }

    @Override
    public g0 intercept(z.a chain) throws IOException {
        e0 request = chain.D();
        Iterator iterator = request.j().e().iterator();
        Object found;
        // Ends at the first item accepted by the "auth" check; found stays null when none is.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!l.i0.o_2.o((String) found, "auth", true));
        // Without a match the request is forwarded unchanged.
        if (found != null) {
            // send the request to the configured scheme, host and port
            y.a urlBuilder = request.j().k();
            urlBuilder.s(url.s());
            urlBuilder.g(url.i());
            urlBuilder.m(url.o());
            y newUrl = urlBuilder.c();
            e0.a requestBuilder = request.h();
            requestBuilder.q(newUrl);
            request = requestBuilder.b();
        }
        g0 response = chain.a(request);
        return response;
    }
}
