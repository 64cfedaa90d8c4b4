/*
 * Supplies the AuthApi instance on demand as a no-argument function, so a lazy holder can create
 * it the first time it is needed.
 */
package app.common;

import app.remote.api.AuthApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceInitializer extends Lambda<AuthApi> implements Function0<AuthApi> {
    public static final ApiServiceInitializer instance = new ApiServiceInitializer();

    public ApiServiceInitializer() {
        super(0);
    }

    @Override
    public final AuthApi invoke() {
        // Each invocation asks the provider to create a fresh AuthApi, so the lazy holder that
        // wraps this function is what limits creation to once.
        return AuthApi.provider.create();
    }
}
