/*
 * Creates the UserApi service for RepositoryProvider's dataSourceLazy; LazyKt.lazy calls invoke on
 * first read, which delegates to UserApi.provider.create().
 */
package app.common;

import app.remote.api.UserApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataSourceLazyFactory extends Lambda<UserApi> implements Function0<UserApi> {
    public static final DataSourceLazyFactory INSTANCE = new DataSourceLazyFactory();

    public DataSourceLazyFactory() {
        super(0);
    }

    @Override
    public final UserApi invoke() {
        return UserApi.provider.create();
    }
}
