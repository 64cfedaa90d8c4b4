package app.activity.member;

import l.b0.c.Function0;
import l.b0.d.Intrinsics;

/**
 * Lets a Function0 be passed wherever a Runnable is expected.
 */
public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.d(action.invoke(), "invoke(...)");
    }
}
