/*
 * Thin wrappers over the context's Resources, which differ mainly in how a dimension becomes
 * pixels.
 */
package face.detect.core.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Reads the scan screens' resources. */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /** The dimension in pixels, truncated. */
    public static int getDimension(Context context, int id) {
        // Casting truncates: 10.7 px becomes 10, where getDimensionPixelSize would round it to 11.
        return (int) context.getResources().getDimension(id);
    }

    /** The dimension in pixels. */
    public static float getDimen(Context context, int id) {
        return context.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int dp2px(Context context, float dp) {
        // Multiplies by the screen density and rounds: 3 dp at density 2.75 is 8.25, giving 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
