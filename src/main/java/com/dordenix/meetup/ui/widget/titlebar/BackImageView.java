/*
 * An image view that works as a back button. A click climbs the view's context chain to its
 * hosting Activity and calls that Activity's onBackPressed. The click is then reported to the
 * SensorsDataAutoTrackHelper click tracker.
 */
package com.dordenix.meetup.ui.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class BackImageView extends AppCompatImageView {

    public BackImageView(Context context, AttributeSet attrs) {
        // Passes a zero default style attribute, so no theme-supplied default style is looked up.
        this(context, attrs, 0);
    }

    public BackImageView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Activity activity = findActivityInContext(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
                // The click is tracked whether or not an Activity was found, so views hosted
                // outside an Activity still report clicks.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Walks the ContextWrapper chain until an Activity is found.
    public final Activity findActivityInContext(Context context) {
        // Returns null when a non-wrapper context that is not an Activity ends the chain, and the
        // click then does nothing beyond tracking.
        return context instanceof Activity
            ? (Activity) context : context instanceof ContextWrapper
            ? findActivityInContext(((ContextWrapper) context).getBaseContext()) : null;
    }
}
