/*
 * Adapts a Kotlin no-argument function into an RxJava Consumer that ignores the emitted value and
 * calls the function. AppUtils.throttleClick uses it as the click handler.
 */
package app.common;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrottleClickAction<T> implements Consumer<Object> {

    public final kotlin.jvm.functions.Function0 callback;

    public ThrottleClickAction(kotlin.jvm.functions.Function0 callback) {

        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        callback.invoke();
    }
}
