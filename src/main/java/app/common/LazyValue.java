/*
 * Kotlin property delegate that builds a Retrofit instance through ApiFactory.createRetrofit on
 * first read and returns that same instance on every later read of this delegate.
 */
package app.common;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import app.account.ApiFactory;
import retrofit2.Retrofit;

/**
 * 延迟属性委托，缓存 Retrofit 实例
 * 使用方式示例：
 *   val retrofit by LazyValue()
 */
public final class LazyValue {
    // 缓存的 Retrofit 实例
    public Retrofit cachedValue;

    public final Retrofit getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");

        Retrofit value = cachedValue;
        // 双重检查锁定，保证线程安全且只创建一次
        if (value == null) {
            synchronized (this) {
                value = cachedValue;
                // The second check inside the lock keeps two threads that both saw null from
                // creating two instances.
                if (value == null) {
                    value = ApiFactory.createRetrofit();
                    cachedValue = value;
                }
            }
        }
        return value;
    }
}
