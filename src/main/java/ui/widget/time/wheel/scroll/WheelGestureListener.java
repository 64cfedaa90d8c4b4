/*
 * Passes fling gestures from a GestureDetector to MeetUpWheelView.startFling with only the
 * vertical velocity. Returning true consumes the fling, and other gestures keep
 * SimpleOnGestureListener's defaults.
 */
package ui.widget.time.wheel.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dordenix.meetup.ui.widget.time.wheel.MeetUpWheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final MeetUpWheelView wheelView;

    public WheelGestureListener(MeetUpWheelView view) {
        wheelView = view;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.startFling(velocityY);
        return true;
    }
}
