/*
 * Final fallback: shows the throwable's message as a short toast and never forwards it.
 */
package app.common.error;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MessageErrorHandler implements ErrorHandler {
    @Override
    public void handle(Throwable throwable, ErrorHandler next) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(next, "next");
        String message = throwable.getMessage();
        boolean hasMessage;
        if (message == null) {
            hasMessage = false;
        } else if (message.length() <= 0) {
            hasMessage = false;
        } else {
            hasMessage = true;
        }

        // Null or empty messages produce no toast, so such errors end here silently.
        if (hasMessage) {
            ToastUtils.showShort(throwable.getMessage());
        }

    }
}
