/*
 * Picks a representative color from an image URL: Glide downloads and decodes it into a Bitmap,
 * Palette analyses it, and the first swatch found in a fixed target order is returned as an ARGB
 * int or a hex string. A null URL, a failed load or no matching swatch all give null.
 */
package app.common;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.Future;

/**
 * 图片颜色主导色提取工具
 */
public final class ImageColorExtractor {

    public static final ImageColorExtractor INSTANCE = new ImageColorExtractor();

    /**
     * 从图片中提取主导色并返回 Int 值
     */
    public final Integer extractDominantColor(String url) {
        try {
            Bitmap bitmap = null;
            // 加载图片为 Bitmap
            if (url != null) {
                RequestBuilder<Bitmap> asBitmap = Glide.with(Utils.getApp()).asBitmap();
                asBitmap.load(url);
                // get() blocks the calling thread until Glide finishes, so call this off the main
                // thread; load failures surface as exceptions and end in the null return.
                Future<Bitmap> futureTarget = asBitmap.submit();
                bitmap = futureTarget != null ? futureTarget.get() : null;
            }

            Palette palette = null;
            if (bitmap != null) {
                // 使用 Palette API 提取颜色
                palette = Palette.from(bitmap).generate();
            }

            if (palette != null) {
                // 依次尝试各个目标，取第一个存在的色板
                Palette.Swatch swatch = palette.getSwatchForTarget(Target.MUTED);
                if (swatch == null) {
                    swatch = palette.getSwatchForTarget(Target.DARK_VIBRANT);
                }
                if (swatch == null) {
                    swatch = palette.getSwatchForTarget(Target.LIGHT_MUTED);
                }
                if (swatch == null) {
                    swatch = palette.getSwatchForTarget(Target.LIGHT_VIBRANT);
                }
                if (swatch == null) {
                    swatch = palette.getSwatchForTarget(Target.VIBRANT);
                }
                if (swatch == null) {
                    swatch = palette.getSwatchForTarget(Target.DARK_MUTED);
                }

                // getRgb returns the swatch color as an opaque ARGB int.
                return swatch != null ? swatch.getRgb() : null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    public final String extractDominantColorHex(String url) {
        Integer color = extractDominantColor(url);
        // int2RgbString drops the alpha byte and formats the rest as "#rrggbb", e.g. 0xFF336699
        // gives "#336699".
        return color != null ? com.blankj.utilcode.util.ColorUtils.int2RgbString(color.intValue()) : null;
    }
}
