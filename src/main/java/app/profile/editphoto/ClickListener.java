/*
 * Adapts a Kotlin one-argument function into an Android click listener. Each click passes the
 * clicked view to the function, then reports the click to the analytics tracker.
 */
package app.profile.editphoto;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final Function1 listener;

    public ClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // Throws if the function returns null. The tracking call below then never runs for that
        // click.
        Intrinsics.checkNotNullExpressionValue(this.listener.invoke(v), "invoke(...)");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
