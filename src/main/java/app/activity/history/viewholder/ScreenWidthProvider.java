/*
 * Argument-free Kotlin function that returns ScreenUtils' screen width, boxed as an Integer.
 * SessionViewUtilsKt caches the value in a lazy, and both image-width providers build on that
 * cached value.
 */
package app.activity.history.viewholder;

import com.blankj.utilcode.util.ScreenUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenWidthProvider extends Lambda implements Function0 {
    public static final ScreenWidthProvider INSTANCE = new ScreenWidthProvider();

    public ScreenWidthProvider() {
        super(0);
    }

    public final int getScreenWidthValue() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(getScreenWidthValue());
    }
}
