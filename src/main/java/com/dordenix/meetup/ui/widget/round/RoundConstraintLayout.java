/*
 * A ConstraintLayout with rounded corners. The constructor reads the radius from the
 * RoundConstraintLayout styleable attributes into a RadiusAttributes holder. It applies that
 * radius through the RoundedView default implementation, and getRadiusWrapper exposes the same
 * holder.
 */
package com.dordenix.meetup.ui.widget.round;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordenix.meetup.R;

import app.ui.rounded.RadiusAttributes;
import app.ui.rounded.RoundedView;

import java.util.Objects;

public final class RoundConstraintLayout extends ConstraintLayout implements RoundedView {
    public final RadiusAttributes radiusWrapper;

    @Override
    public RadiusAttributes getRadiusWrapper() {
        return radiusWrapper;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Resolves the resource through AppCompatResources. When no drawable results, it throws
        // NullPointerException instead of passing null on to setBackground.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resid);
        Objects.requireNonNull(drawable);
        setBackground(drawable);
    }

    public void applyRadius(int radius) {
        RoundedView.DefaultImpls.applyRadius(this, radius);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // radiusWrapper is final and set only here. Its radius is applied immediately, so the
        // rounding is in place as soon as construction ends.
        radiusWrapper = new RadiusAttributes(attrs, R.styleable.RoundConstraintLayout, 1, 0, null, 16, null);
        applyRadius(radiusWrapper.getRadius());
    }
}
