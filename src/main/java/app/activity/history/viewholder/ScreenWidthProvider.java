package app.activity.history.viewholder;

import h.d.a.b.x;
import l.b0.c.Function0;
import l.b0.d.Lambda;

public final class ScreenWidthProvider extends Lambda implements Function0 {
    public static final ScreenWidthProvider INSTANCE = new ScreenWidthProvider();

    public ScreenWidthProvider() {
        super(0);
    }

    public final int getScreenWidthValue() {
        return x.c();
    }

    @Override
    public Object invoke() {
        // Boxed as Integer; SessionViewUtilsKt reads it back through Number.intValue.
        return Integer.valueOf(getScreenWidthValue());
    }
}
