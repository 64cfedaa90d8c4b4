/*
 * A ScrollView with rounded corners. The constructor reads the radius from the RoundScrollerView
 * styleable attributes into a RadiusAttributes holder and applies it through the RoundedView
 * default implementation. getRadiusWrapper returns that same holder.
 */
package com.dordenix.meetup.ui.widget.round;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordenix.meetup.R;

import app.ui.rounded.RadiusAttributes;
import app.ui.rounded.RoundedView;

import java.util.Objects;

public final class RoundScrollerView extends ScrollView implements RoundedView {
    public final RadiusAttributes radiusWrapper;

    @Override
    public RadiusAttributes getRadiusWrapper() {
        return radiusWrapper;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // AppCompatResources performs the lookup, and requireNonNull throws NullPointerException
        // when it yields no drawable, so setBackground never receives null from here.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resid);
        Objects.requireNonNull(drawable);
        setBackground(drawable);
    }

    public void applyRadius(int radius) {
        RoundedView.DefaultImpls.applyRadius(this, radius);
    }

    public RoundScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built once per view from the RoundScrollerView styleable. Its radius is applied right
        // after the base ScrollView is constructed.
        radiusWrapper = new RadiusAttributes(attrs, R.styleable.RoundScrollerView, 1, 0, null, 16, null);
        applyRadius(radiusWrapper.getRadius());
    }
}
