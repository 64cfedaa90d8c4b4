/*
 * An AppCompatEditText whose corner radius is read from the RoundEditText styleable attributes and
 * applied during construction. The class is not final, and RoundLineEditText extends it.
 */
package com.dordenix.meetup.ui.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.yalantis.ucrop.R;

import app.ui.rounded.RadiusAttributes;
import app.ui.rounded.RoundedView;

public class RoundEditText extends AppCompatEditText implements RoundedView {
    public final RadiusAttributes radiusWrapper;

    @Override
    public RadiusAttributes getRadiusWrapper() {
        return radiusWrapper;
    }

    public void applyRadius(int radius) {
        RoundedView.DefaultImpls.applyRadius(this, radius);
    }

    public RoundEditText(Context context, AttributeSet attrs) {
        // The default style attribute editTextStyle comes from the uCrop library's R class
        // imported here, while the styleable array below comes from the app's own R.
        this(context, attrs, R.attr.editTextStyle);
    }

    public RoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radiusWrapper = new RadiusAttributes(attrs, com.dordenix.meetup.R.styleable.RoundEditText, 1, 0, null, 16, null);
        applyRadius(radiusWrapper.getRadius());
    }
}
