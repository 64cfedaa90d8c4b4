/*
 * Forwards each click to a one-argument Kotlin function, passing the clicked view, then reports
 * the click to the analytics auto-track helper.
 */
package app.activity.member;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final Function1 callback;

    public ClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(callback.invoke(view), "invoke(...)");
        // Runs only after the callback returns, so a callback that throws leaves the click
        // untracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
