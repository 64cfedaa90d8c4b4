/*
 * A RecyclerView with rounded corners. The constructor reads the radius from the RoundRecycleView
 * styleable attributes into a RadiusAttributes holder and applies it through the RoundedView
 * default implementation. getRadiusWrapper returns that same holder.
 */
package com.dordenix.meetup.ui.widget.round;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.R;

import app.ui.rounded.RadiusAttributes;
import app.ui.rounded.RoundedView;

import java.util.Objects;

public final class RoundRecycleView extends RecyclerView implements RoundedView {
    public final RadiusAttributes radiusWrapper;

    @Override
    public RadiusAttributes getRadiusWrapper() {
        return radiusWrapper;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Resolved with AppCompatResources. requireNonNull makes a missing drawable fail with
        // NullPointerException rather than being set as a null background.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resid);
        Objects.requireNonNull(drawable);
        setBackground(drawable);
    }

    public void applyRadius(int radius) {
        RoundedView.DefaultImpls.applyRadius(this, radius);
    }

    public RoundRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once per view from the RoundRecycleView styleable. The radius it reads is
        // applied right away, after the base RecyclerView is set up.
        radiusWrapper = new RadiusAttributes(attrs, R.styleable.RoundRecycleView, 1, 0, null, 16, null);
        applyRadius(radiusWrapper.getRadius());
    }
}
