package app.analytics;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import l.b0.c.Function0;
import l.b0.d.Lambda;

/**
 * Lazy initializer that looks up MsgService from NIMClient the first time msgServiceLazy is read.
 */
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
