/*
 * Argument-free Kotlin function that SessionViewUtilsKt wraps in a lazy. It returns the screen
 * width times 0.78125, truncated, so a 1080 screen gives 843.
 */
package app.activity.history.viewholder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LargeImageWidthProvider extends Lambda implements Function0 {
    public static final LargeImageWidthProvider INSTANCE = new LargeImageWidthProvider();

    public LargeImageWidthProvider() {
        super(0);
    }

    public final int getLargeWidth() {
        return (int) (SessionViewUtilsKt.getScreenWidth() * 0.78125);
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(getLargeWidth());
    }
}
