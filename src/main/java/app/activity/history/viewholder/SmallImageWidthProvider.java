/*
 * Argument-free Kotlin function that SessionViewUtilsKt caches in a lazy. It returns the screen
 * width times 0.2375, truncated, so a 1080 screen gives 256.
 */
package app.activity.history.viewholder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SmallImageWidthProvider extends Lambda implements Function0 {
    public static final SmallImageWidthProvider INSTANCE = new SmallImageWidthProvider();

    public SmallImageWidthProvider() {
        super(0);
    }

    public final int getSmallWidth() {
        return (int) (SessionViewUtilsKt.getScreenWidth() * 0.2375);
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(getSmallWidth());
    }
}
