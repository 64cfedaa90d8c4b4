/*
 * Stops the error chain for CancellationException, so cancelled work shows no message, and passes
 * every other throwable on.
 */
package app.common.error;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class CancellationErrorHandler implements ErrorHandler {
    @Override
    public void handle(Throwable throwable, ErrorHandler next) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(next, "next");
        if (!(throwable instanceof CancellationException)) {
            next.handle(throwable, next);
        }

    }
}
