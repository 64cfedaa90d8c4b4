/*
 * An AppCompatImageView whose corner radius is read from the RoundImageView styleable attributes
 * and applied through the RoundedView default implementation when the view is built.
 */
package com.dordenix.meetup.ui.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dordenix.meetup.R;

import app.ui.rounded.RadiusAttributes;
import app.ui.rounded.RoundedView;

public final class RoundImageView extends AppCompatImageView implements RoundedView {
    public final RadiusAttributes radiusWrapper;


    @Override
    public RadiusAttributes getRadiusWrapper() {
        return radiusWrapper;
    }

    public void applyRadius(int radius) {
        RoundedView.DefaultImpls.applyRadius(this, radius);
    }


    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the layout variants, this uses the five-argument RadiusAttributes constructor
        // with its own index arguments. The resulting radius is applied once, right after
        // construction.
        radiusWrapper = new RadiusAttributes(attrs, R.styleable.RoundImageView, 2, 0, 1);
        applyRadius(radiusWrapper.getRadius());
    }
}
