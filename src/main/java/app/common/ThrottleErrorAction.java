/*
 * RxJava error Consumer used by AppUtils.throttleClick; it only prints the stack trace. One shared
 * INSTANCE is created in the static block.
 */
package app.common;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrottleErrorAction<T> implements Consumer<Throwable> {

    public static final ThrottleErrorAction INSTANCE;

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }

    static {
        ThrottleErrorAction instance = new ThrottleErrorAction();
        INSTANCE = instance;
    }
}
