/*
 * Shows a generic network-failure toast for any IOException and forwards all other throwables down
 * the chain.
 */
package app.common.error;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorHandler implements ErrorHandler {
    @Override
    public void handle(Throwable throwable, ErrorHandler next) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(next, "next");
        // Any IOException subclass matches, and the chain stops here without reaching the message
        // handler.
        if (throwable instanceof IOException) {
            ToastUtils.showShort("网络异常，请检查网络后重试");
        } else {
            next.handle(throwable, next);
        }

    }
}
