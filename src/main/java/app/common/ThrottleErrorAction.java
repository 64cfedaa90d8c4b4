package app.common;

import i.a.a.e.c;

public final class ThrottleErrorAction<T> implements c<Throwable> {

    public static final ThrottleErrorAction INSTANCE;

    /**
     * Errors are only printed, never rethrown; the shared instance holds no state.
     */
    @Override
    public final void a(Throwable e) {
        e.printStackTrace();
    }

    static {
        ThrottleErrorAction instance = new ThrottleErrorAction();
        INSTANCE = instance;
    }
}
