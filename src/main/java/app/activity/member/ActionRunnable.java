/*
 * Adapts a no-argument Kotlin function to Runnable, so it can be posted or scheduled; each run
 * invokes the function once.
 */
package app.activity.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // A null return from the function makes this check throw instead of completing silently.
        Intrinsics.checkNotNullExpressionValue(action.invoke(), "invoke(...)");
    }
}
