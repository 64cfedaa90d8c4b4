/*
 * Zero-argument supplier that fetches the message service from NIMClient. ImSessionManager holds
 * it in a lazy, so it is looked up once and then reused.
 */
package app.analytics;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MsgServiceFactory extends Lambda<MsgService> implements Function0<MsgService> {
    public static final MsgServiceFactory INSTANCE = new MsgServiceFactory();

    public MsgServiceFactory() {
        super(0);
    }

    @Override
    public final MsgService invoke() {
        return NIMClient.getService(MsgService.class);
    }
}
