/*
 * Creates the AuthApi service for RepositoryProvider's settingsLazy; LazyKt.lazy calls invoke on
 * first read, which delegates to AuthApi.provider.create().
 */
package app.common;

import app.remote.api.AuthApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsLazyFactory extends Lambda<AuthApi> implements Function0<AuthApi> {
    public static final SettingsLazyFactory INSTANCE = new SettingsLazyFactory();

    public SettingsLazyFactory() {
        super(0);
    }

    @Override
    public final AuthApi invoke() {
        return AuthApi.provider.create();
    }
}
