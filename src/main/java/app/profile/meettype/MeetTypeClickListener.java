/*
 * Wraps a Kotlin one-argument function as a View click listener. It invokes the function with the
 * clicked view, requires a non-null result, and then records the click with the analytics helper.
 */
package app.profile.meettype;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MeetTypeClickListener implements View.OnClickListener {
    public final Function1 listener;

    public MeetTypeClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // A null result throws here. The analytics call below is then skipped for that click.
        Intrinsics.checkNotNullExpressionValue(this.listener.invoke(v), "invoke(...)");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
