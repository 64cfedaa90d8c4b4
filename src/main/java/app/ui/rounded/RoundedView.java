/*
 * Lets a view expose a RadiusAttributes and get rounded corners through DefaultImpls.applyRadius.
 * That method stores the clamped radius, sets the background drawable if one was read, and
 * installs an outline provider with clipping. The provider reads the view's size each time an
 * outline is requested, so the corners follow later size changes.
 */
package app.ui.rounded;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.Utils;

import kotlin.jvm.internal.Ref;

public interface RoundedView {
    RadiusAttributes getRadiusWrapper();

    final class DefaultImpls {
        /**
         * A negative radius is clamped to 0. Background and outline are only applied when the
         * implementer is itself a View.
         */
        public static void applyRadius(RoundedView roundedView, int radius) {
            // The IntRef lets the anonymous outline provider below read the clamped value.
            Ref.IntRef clampedRadius = new Ref.IntRef();
            clampedRadius.element = radius;
            RadiusAttributes radiusAttr = roundedView.getRadiusWrapper();
            if (clampedRadius.element < 0) {
                clampedRadius.element = 0;
            }
            radiusAttr.setRadius(clampedRadius.element);
            if (radiusAttr.isClipToOutline()) {
                View it = roundedView instanceof View ? (View) roundedView : null;
                if (it != null) {
                    // In clip mode the stored radius becomes half the current width, which is 0
                    // before layout. The outline below does not read this stored value.
                    radiusAttr.setRadius(it.getWidth() / 2);
                }
            }

            View view = roundedView instanceof View ? (View) roundedView : null;
            if (view != null) {
                if (radiusAttr.getBackgroundResId() != null) {
                    Integer backgroundResId = radiusAttr.getBackgroundResId();
                    if (backgroundResId != null) {
                        int resId = backgroundResId.intValue();
                        try {
                            // Errors while loading the drawable are printed, and the current
                            // background is kept.
                            Drawable drawable = AppCompatResources.getDrawable(Utils.getApp(), resId);
                            if (drawable != null) {
                                view.setBackground(drawable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view1, Outline outline) {
                        if (radiusAttr.isClipToOutline()) {
                            // Clip mode gives a circle or pill, with a radius of half the shorter
                            // side; for example, 100x60 gives 30.
                            outline.setRoundRect(0, 0, view1.getWidth(), view1.getHeight(), (float) (Math.min(view1.getWidth(), view1.getHeight()) / 2));
                        } else {
                            // Otherwise the clamped radius is capped at half the shorter side; for
                            // example, radius 40 on 100x60 gives 30.
                            int radius = Math.min(Math.min(view1.getWidth(), view1.getHeight()) / 2, clampedRadius.element);
                            outline.setRoundRect(0, 0, view1.getWidth(), view1.getHeight(), (float) radius);
                        }
                    }
                });
                // Without clipping, the outline would only shape shadows; with it, the view's
                // drawing is cut to the rounded shape.
                view.setClipToOutline(true);
            }
        }
    }
}
