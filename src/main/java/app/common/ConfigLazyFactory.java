/*
 * Creates the ActivityApi service when RepositoryProvider's configLazy is first read; invoke just
 * delegates to ActivityApi.provider.create().
 */
package app.common;

import app.remote.api.ActivityApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// ================= 延迟初始化工厂类 =================
public final class ConfigLazyFactory extends Lambda<ActivityApi> implements Function0<ActivityApi> {
    public static final ConfigLazyFactory INSTANCE = new ConfigLazyFactory();

    public ConfigLazyFactory() {
        // Arity 0 marks this as a Kotlin function that takes no arguments.
        super(0);
    }

    @Override
    public final ActivityApi invoke() {
        return ActivityApi.provider.create();
    }
}
