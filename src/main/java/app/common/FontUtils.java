/*
 * Applies a font resource, and optionally a size, to a SpanUtils builder, loading each font once
 * through ResourcesCompat and keeping it in a static map keyed by resource id.
 */
package app.common;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.Utils;

import com.blankj.utilcode.util.SpanUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// 字体统一管理工具，缓存已加载的字体并应用到文本构建器
public final class FontUtils {
    public static final HashMap<Integer, Typeface> typefaceCache = new HashMap<>();

    public static final SpanUtils setFontId(SpanUtils richTextBuilder, int fontId, Integer fontSize) {
        Intrinsics.checkNotNullParameter(richTextBuilder, "$this$setFontId");

        try {
            Typeface typeface = null;
            // Only non-null typefaces are stored, so an id that failed to load is looked up again
            // on the next call.
            if (typefaceCache.containsKey(fontId)) {
                typeface = typefaceCache.get(fontId);
            } else {
                typeface = ResourcesCompat.getFont(Utils.getApp(), fontId);
                if (typeface != null) {
                    typefaceCache.put(fontId, typeface);
                }
            }

            if (typeface != null) {
                richTextBuilder.setTypeface(typeface);
            }

            if (fontSize != null) {
                fontSize.intValue();
                // The second argument true makes SpanUtils read the size as sp rather than pixels.
                richTextBuilder.setFontSize(fontSize, true);
            }
        } catch (Exception exception) {
            // Errors are printed and the builder is still returned, so call chains continue
            // without the font.
            exception.printStackTrace();
        }

        return richTextBuilder;
    }
}
