/*
 * Binds the time wheel item: a FrameLayout root that contains a content LinearLayout, a heading
 * text and two MeetUpWheelView wheels. bind requires all four child views and checks them in the
 * order content, heading, start_wheel, end_wheel. It throws NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.time.wheel.MeetUpWheelView;

public final class TimeWheelBinding implements ViewBinding {
    /**
     * Filled from the view with id end_wheel.
     */
    public final MeetUpWheelView wheelTimePeriod;
    public final FrameLayout root;
    /**
     * Filled from the view with id start_wheel.
     */
    public final MeetUpWheelView wheelDay;

    public TimeWheelBinding(FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, MeetUpWheelView startWheelView, MeetUpWheelView endWheelView) {
        this.root = frameLayout;
        // Argument order matters here: the start wheel goes to wheelDay and the end wheel goes to
        // wheelTimePeriod.
        this.wheelDay = startWheelView;
        this.wheelTimePeriod = endWheelView;
    }

    public static TimeWheelBinding bind(View view) {
        // For example, with content and heading found but start_wheel missing, id is
        // R.id.start_wheel when the throw runs.
        int id = R.id.content;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.content);
        if (linearLayout != null) {
            id = R.id.heading;
            TextView textView = (TextView) view.findViewById(R.id.heading);
            if (textView != null) {
                id = R.id.start_wheel;
                MeetUpWheelView startWheelView = (MeetUpWheelView) view.findViewById(R.id.start_wheel);
                if (startWheelView != null) {
                    id = R.id.end_wheel;
                    MeetUpWheelView endWheelView = (MeetUpWheelView) view.findViewById(R.id.end_wheel);
                    if (endWheelView != null) {
                        return new TimeWheelBinding((FrameLayout) view, linearLayout, textView, startWheelView, endWheelView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This is the only inflate form; pass null and false for a detached view, because addView runs
     * only when attachToParent is true.
     */
    public static TimeWheelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_time_wheel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
