/*
 * Builds a fresh HandlerChain for each error and runs it. The order is an optional caller filter,
 * server exceptions, network failures, cancellations, and finally a toast of the message, so each
 * handler sees only what earlier ones passed on.
 */
package app.common.error;

import android.content.Context;

import app.network.ApiException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandlers {
    public static final ErrorHandlers instance = new ErrorHandlers();
    public static final NetworkErrorHandler networkErrorHandler = new NetworkErrorHandler();
    public static final CancellationErrorHandler cancellationErrorHandler = new CancellationErrorHandler();
    public static final MessageErrorHandler messageErrorHandler = new MessageErrorHandler();

    public final void handle(Context context, Throwable throwable, Function1<? super ApiException, Boolean> catcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // A new chain per call is needed because HandlerChain's position never resets.
        HandlerChain chain = new HandlerChain();
        // Without a catcher, the chain starts at the server exception handler.
        if (catcher != null) {
            chain.addHandler(new CustomErrorHandler(catcher, context));
        }

        chain.addHandler(new ServerExceptionHandler(context));
        chain.addHandler(networkErrorHandler);
        chain.addHandler(cancellationErrorHandler);
        chain.addHandler(messageErrorHandler);
        // The chain passes itself as next, so every handler's next.handle call re-enters it and
        // advances to the following handler.
        chain.handle(throwable, chain);
    }

    /**
     * Bit 4 of mask stands for the omitted catcher argument and replaces it with null; marker is
     * ignored.
     */
    public static void handle$default(ErrorHandlers handlers, Context context, Throwable throwable, Function1 catcher, int mask, Object marker) {
        if ((mask & 4) != 0) {
            catcher = null;
        }

        handlers.handle(context, throwable, catcher);
    }
}
