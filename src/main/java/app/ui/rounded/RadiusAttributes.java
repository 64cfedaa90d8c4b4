/*
 * Reads corner radius, background resource and clip flag once from a view's XML attributes, and
 * holds them for RoundedView to read and update. The attr arguments are indexes into the given
 * styleable array, and a null one leaves its field at the default of 0, null or false. Attributes
 * are resolved against the application context. An exception while reading is printed, and fields
 * not yet read keep their defaults.
 */
package app.ui.rounded;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.blankj.utilcode.util.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RadiusAttributes {
    public final Integer radiusAttr;
    public final Integer backgroundAttr;
    public final Integer clipAttr;
    /**
     * The radius is in pixels. applyRadius overwrites it with the clamped value, or with half the
     * width when clipping.
     */
    public int radius;
    public Integer backgroundResId;
    public boolean clipToOutline;

    public RadiusAttributes(AttributeSet attrs, int[] styleable, Integer radiusAttr, Integer backgroundAttr, Integer clipAttr) {
        this.radiusAttr = radiusAttr;
        this.backgroundAttr = backgroundAttr;
        this.clipAttr = clipAttr;
        // If attrs or styleable is null, nothing is read and every field stays at its default.
        if (attrs != null && styleable != null) {
            try {
                TypedArray a = Utils.getApp().obtainStyledAttributes(attrs, styleable);
                if (radiusAttr != null) {
                    this.radius = a.getDimensionPixelSize(radiusAttr, 0);
                }
                if (backgroundAttr != null) {
                    // -1 marks an unset attribute, so backgroundResId stays null instead of
                    // holding a non-resource value.
                    int backgroundResId = a.getResourceId(backgroundAttr, -1);
                    if (backgroundResId != -1) {
                        this.backgroundResId = backgroundResId;
                    }
                }
                if (clipAttr != null) {
                    this.clipToOutline = a.getBoolean(clipAttr, false);
                }
                a.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final Integer getBackgroundResId() {
        return this.backgroundResId;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final boolean isClipToOutline() {
        return this.clipToOutline;
    }

    public final void setRadius(int i) {
        this.radius = i;
    }

    // Kotlin default-argument form: each set mask bit replaces that argument with null
    public RadiusAttributes(AttributeSet attrs, int[] styleable, Integer radiusAttr, Integer backgroundAttr, Integer clipAttr, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : attrs, (mask & 2) != 0 ? null : styleable, (mask & 4) != 0 ? null : radiusAttr,
                (mask & 8) != 0 ? null : backgroundAttr, (mask & 0x10) != 0 ? null : clipAttr);
    }
}
