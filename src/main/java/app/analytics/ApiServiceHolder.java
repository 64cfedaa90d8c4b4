/*
 * Provides one shared SettingApi: the static block wraps SettingApiInitializer in a Kotlin Lazy,
 * so the first getApi call builds the service from ApiFactory's Retrofit instance and every later
 * call returns that same object.
 */
package app.analytics;

import app.account.ApiFactory;
import app.remote.api.SettingApi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceHolder {
    public static final ApiServiceHolder instance = new ApiServiceHolder();
    public static final Lazy apiLazy;

    private static final class SettingApiInitializer extends Lambda<SettingApi> implements Function0<SettingApi> {
        public static final SettingApiInitializer instance = new SettingApiInitializer();

        SettingApiInitializer() {
            super(0);
        }

        @Override
        public final SettingApi invoke() {
            // Runs at most once, on the first getValue of apiLazy.
            return ApiFactory.INSTANCE.getRetrofit2().create(SettingApi.class);
        }
    }

    static {
        Lazy lazy;
        lazy = LazyKt.lazy(SettingApiInitializer.instance);
        apiLazy = lazy;
    }

    public final SettingApi getApi() {
        return (SettingApi) apiLazy.getValue();
    }
}
