/*
 * Runs error handlers in insertion order, advancing one position each time handle is called. Each
 * handler gets the chain itself as next.
 */
package app.common.error;

import java.util.ArrayList;
import java.util.List;

import app.account.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class HandlerChain implements ErrorHandler {
    public final List<ErrorHandler> handlers = new ArrayList<>();
    // Position of the next handler to run.
    public int i;

    @Override
    public void handle(Throwable throwable, ErrorHandler next) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(next, "next");
        // Once every handler has run, further calls do nothing, so a handler that forwards past
        // the end is harmless.
        if (this.i != this.handlers.size()) {
            // Logging happens only when the first handler is entered, so each error is logged once
            // per chain.
            if (this.i == 0) {
                com.orhanobut.logger.Logger.e(throwable, String.valueOf(throwable.getMessage()));
                AppConfig config = AppConfig.INSTANCE;
            }

            // The index is advanced before the handler runs, so a nested next.handle call reaches
            // the following handler instead of repeating this one.
            ErrorHandler handler = this.handlers.get(this.i++);
            handler.handle(throwable, this);
        }
    }

    public final void addHandler(ErrorHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handlers.add(handler);
    }
}
