/*
 * Reads the RoundTextView styleable attributes into radiusWrapper during construction and applies
 * the resulting radius at once. The two-argument constructor passes a default style attribute of
 * 0, and RoundedView reaches the wrapper through getRadiusWrapper.
 */
package com.dordenix.meetup.ui.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordenix.meetup.R;

import app.ui.rounded.RadiusAttributes;
import app.ui.rounded.RoundedView;

/**
 * A TextView with rounded corners; the radius, background and clipping come from the
 * RoundTextView attributes.
 */
public final class RoundTextView extends AppCompatTextView implements RoundedView {
    /**
     * Final and public; set once in the constructor, before applyRadius runs.
     */
    public final RadiusAttributes radiusWrapper;

    @Override
    public RadiusAttributes getRadiusWrapper() {
        return radiusWrapper;
    }

    public void applyRadius(int radius) {
        // Java calls the Kotlin interface's default body through RoundedView.DefaultImpls.
        RoundedView.DefaultImpls.applyRadius(this, radius);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radiusWrapper = new RadiusAttributes(attrs, R.styleable.RoundTextView, 2, 0, 1);
        applyRadius(radiusWrapper.getRadius());
    }
}
