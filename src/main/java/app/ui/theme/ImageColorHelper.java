package app.ui.theme;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import kotlin.jvm.internal.Intrinsics;

public final class ImageColorHelper {
    public static final ImageColorHelper INSTANCE = new ImageColorHelper();

    /**
     * Returns the swatch with the largest getPopulation(). On ties the earliest wins, because the comparison
     * is strict. A null palette, or one without swatches, gives null.
     */
    public final Palette.Swatch findDominantSwatch(Palette palette) {
        Palette.Swatch dominant = null;
        if (palette != null) {
            for (Palette.Swatch swatch : palette.getSwatches()) {
                if (dominant == null || Intrinsics.compare(swatch.getPopulation(), dominant.getPopulation()) > 0) {
                    dominant = swatch;
                }
            }
        }
        return dominant;
    }

    /**
     * Returns null for a null string or for one Color.parseColor rejects with
     * IllegalArgumentException, such as "#12".
     */
    public final Integer parseColorOrNull(String colorString) {
        if (colorString == null) {
            return null;
        }
        try {
            return Integer.valueOf(Color.parseColor(colorString));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 1 when the dominant swatch's getRgb() colour is dark, 0 when it is not, and 2 when there
     * is no swatch.
     */
    public final int getPaletteTextMode(Palette palette) {
        Palette.Swatch findDominantSwatch = findDominantSwatch(palette);
        if (findDominantSwatch != null) {
            return isColorDark(findDominantSwatch.getRgb()) ? 1 : 0;
        }
        return 2;
    }

    public final boolean isColorDark(int color) {
        // Values below 0.5 count as dark; exactly 0.5 does not.
        return ColorUtils.calculateLuminance(color) < 0.5d;
    }

    public final boolean isBitmapDark(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Samples the centre. For example, a 101x50 bitmap uses (50, 25), since integer division
        // rounds down.
        return isBitmapDarkAt(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public final boolean isBitmapDarkAt(Bitmap bitmap, int x, int y) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Palette.Builder builder = Palette.from(bitmap);
        builder.maximumColorCount(3);
        Palette palette = builder.generate();
        Intrinsics.checkNotNullExpressionValue(palette, "Palette.from(bitmap).max…mColorCount(3).generate()");
        // x and y are read only when the palette has no swatches. They must then lie inside the
        // bitmap, or getPixel throws.
        boolean dark = true;
        if (palette != null && palette.getSwatches().size() > 0) {
            if (getPaletteTextMode(palette) != 1) {
                dark = false;
            }
        } else {
            // No swatches: fall back to the pixel at the given point
            dark = isColorDark(bitmap.getPixel(x, y));
        }
        return dark;
    }
}
