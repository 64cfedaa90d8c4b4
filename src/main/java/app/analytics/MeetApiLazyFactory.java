/*
 * Zero-argument supplier that builds the InviteApi service from the shared Retrofit instance.
 * MeetRepository wraps it in a lazy, so the service is created once on first use.
 */
package app.analytics;

import app.account.ApiFactory;
import app.remote.api.InviteApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MeetApiLazyFactory extends Lambda<InviteApi> implements Function0<InviteApi> {
    public static final MeetApiLazyFactory INSTANCE = new MeetApiLazyFactory();

    public MeetApiLazyFactory() {
        super(0);
    }

    @Override
    public final InviteApi invoke() {
        return ApiFactory.INSTANCE.getRetrofit2().create(InviteApi.class);
    }
}
