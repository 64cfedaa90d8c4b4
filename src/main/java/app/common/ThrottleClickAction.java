package app.common;

import i.a.a.e.c;

public final class ThrottleClickAction<T> implements c<Object> {

    public final l.b0.c.a callback;

    public ThrottleClickAction(l.b0.c.a callback) {

        this.callback = callback;
    }

    /**
     * The emitted value is ignored; every event that reaches here runs the callback.
     */
    @Override
    public final void a(Object value) {
        callback.d();
    }
}
