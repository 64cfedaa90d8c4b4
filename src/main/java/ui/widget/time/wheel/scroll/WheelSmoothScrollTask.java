/*
 * Eases MeetUpWheelView toward an offset from a timer task. Each run adds a tenth of the remaining
 * distance to the total scroll and posts 1000 for a redraw, so the steps shrink near the end. It
 * cancels itself and posts 3000 when one pixel or less remains, or when a non-cyclic wheel reaches
 * the first or last item's bound.
 */
package ui.widget.time.wheel.scroll;

import com.dordenix.meetup.ui.widget.time.wheel.MeetUpWheelView;

import java.util.TimerTask;

public final class WheelSmoothScrollTask extends TimerTask {

    public int step;
    public int distance;
    public int remaining;
    public final MeetUpWheelView wheelView;

    public WheelSmoothScrollTask(MeetUpWheelView view, int delta) {
        wheelView = view;
        distance = delta;
        // Integer.MAX_VALUE: the distance has not been taken over yet
        remaining = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE)
            remaining = distance;
        // move a tenth of the remaining distance, at least one pixel
        step = (int) ((float) remaining * 0.1F);
        // For example, 35 gives a step of 3 and leaves 32. Below 10 the product truncates to 0, so
        // the wheel moves one pixel in the remaining direction.
        if (step == 0) {
            step = remaining < 0 ? -1 : 1;
        }
        // The check comes after the step is computed, so a remainder of -1, 0 or 1 stops without
        // moving.
        if (Math.abs(remaining) <= 1) {
            wheelView.cancelScrollTask();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        MeetUpWheelView meetUpwheelview = wheelView;
        meetUpwheelview.setTotalScrollY(meetUpwheelview.getTotalScrollY() + step);
        if (!wheelView.isCyclic()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Reaching a bound, including landing exactly on it, undoes this step before stopping,
            // so the wheel stays strictly inside.
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelScrollTask();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(1000);
        remaining -= step;
    }
}
