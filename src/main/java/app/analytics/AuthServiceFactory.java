/*
 * Zero-argument supplier that fetches the auth service from NIMClient. ImSessionManager wraps the
 * shared instance in a Kotlin lazy, so the lookup runs once on first use and later calls reuse it.
 */
package app.analytics;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthServiceFactory extends Lambda<AuthService> implements Function0<AuthService> {
    public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

    public AuthServiceFactory() {
        super(0);
    }

    @Override
    public final AuthService invoke() {
        return NIMClient.getService(AuthService.class);
    }
}
