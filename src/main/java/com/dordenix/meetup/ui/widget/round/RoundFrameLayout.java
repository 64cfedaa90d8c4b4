/*
 * A ConstraintLayout subclass with rounded corners. The constructor reads the radius from the
 * RoundFrameLayout styleable attributes into a RadiusAttributes holder and applies it through the
 * RoundedView default implementation. getRadiusWrapper returns that same holder.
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

public final class RoundFrameLayout extends ConstraintLayout implements RoundedView {
    public final RadiusAttributes radiusWrapper;

    @Override
    public RadiusAttributes getRadiusWrapper() {
        return radiusWrapper;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // AppCompatResources performs the lookup, and requireNonNull turns a missing drawable into
        // a NullPointerException rather than clearing the background.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resid);
        Objects.requireNonNull(drawable);
        setBackground(drawable);
    }

    public void applyRadius(int radius) {
        RoundedView.DefaultImpls.applyRadius(this, radius);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The holder is created once per view, and its radius is applied at once, before any later
        // call to applyRadius.
        radiusWrapper = new RadiusAttributes(attrs, R.styleable.RoundFrameLayout, 1, 0, null, 16, null);
        applyRadius(radiusWrapper.getRadius());
    }
}
