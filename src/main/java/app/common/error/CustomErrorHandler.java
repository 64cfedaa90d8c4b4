/*
 * Lets a caller-supplied predicate consume ApiExceptions before the rest of the error chain sees
 * them.
 */
package app.common.error;

import android.content.Context;

import app.network.ApiException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CustomErrorHandler implements ErrorHandler {
    public final Function1 predicate;

    @Override
    public void handle(Throwable throwable, ErrorHandler next) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(next, "next");
        // The chain stops only for an ApiException that the predicate answers true to; every other
        // throwable, or a false answer, moves on to the next handler.
        if (!(throwable instanceof ApiException) || !(Boolean) this.predicate.invoke(throwable)) {
            next.handle(throwable, next);
        }

    }

    public CustomErrorHandler(Function1 predicate, Context context) {
        this.predicate = predicate;
    }
}
