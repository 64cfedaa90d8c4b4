/*
 * Supplies the IMApi service on demand: RepositoryProvider passes the shared INSTANCE to
 * LazyKt.lazy, which calls invoke once to create it.
 */
package app.common;

import app.remote.api.IMApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheLazyFactory extends Lambda<IMApi> implements Function0<IMApi> {
    public static final CacheLazyFactory INSTANCE = new CacheLazyFactory();

    public CacheLazyFactory() {
        super(0);
    }

    @Override
    public final IMApi invoke() {
        return IMApi.provider.create();
    }
}
