/*
 * Cancellation handler that takes one argument and aborts a pending SDK request. login registers
 * it with invokeOnCancellation, so cancelling the waiting coroutine stops its in-flight login
 * future.
 */
package app.analytics;

import com.netease.nimlib.sdk.AbortableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AbortOnCancel extends Lambda implements Function1 {

    public final AbortableFuture future;

    /**
     * The cancellation cause is not used; every call aborts the held future.
     */
    public final void abortFuture(Throwable it) {
        this.future.abort();
    }

    @Override
    public Object invoke(Object cause) {
        this.abortFuture((Throwable) cause);
        return Unit.INSTANCE;
    }

    public AbortOnCancel(AbortableFuture future) {
        super(1);
        this.future = future;
    }
}
