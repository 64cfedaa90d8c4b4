/*
 * Animates a fling on MeetUpWheelView from a timer task. Each run moves the total scroll by a
 * hundredth of the current velocity, slows the velocity by 20 toward zero, and posts 1000 so
 * WheelHandler redraws. Once the speed is 20 or less, it cancels itself through cancelScrollTask
 * and posts 2000, which WheelHandler turns into a FLING smooth scroll that settles the wheel.
 */
package ui.widget.time.wheel.scroll;

import com.dordenix.meetup.ui.widget.time.wheel.MeetUpWheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {

    public final float initialVelocity;
    public float currentVelocity;
    public final MeetUpWheelView wheelView;

    public WheelFlingTask(MeetUpWheelView view, float velocity) {
        wheelView = view;
        initialVelocity = velocity;
        // Integer.MAX_VALUE as float: the initial velocity has not been taken over yet
        currentVelocity = 2.1474836E9F;
    }

    @Override
    public final void run() {
        if (currentVelocity == 2.1474836E9F) {
            // limit the starting velocity to +/-2000
            if (Math.abs(initialVelocity) > 2000F) {
                // For example, 3500 becomes 2000 and -2500 becomes -2000.
                currentVelocity = initialVelocity > 0.0F ? 2000F : -2000F;
            } else {
                currentVelocity = initialVelocity;
            }
        }
        // A speed of 20 or below ends the fling before the wheel moves.
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelScrollTask();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The cast truncates, so velocity 2000 moves 20 px and 199 moves 1 px. A positive velocity
        // lowers totalScrollY.
        int velocityY = (int) (currentVelocity / 100F);
        MeetUpWheelView meetUpwheelview = wheelView;
        meetUpwheelview.setTotalScrollY((float) meetUpwheelview.getTotalScrollY() - (float) velocityY);
        if (!wheelView.isCyclic()) {
            // bounce back once the scroll passes the first or the last item
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that limit is reset to the position before this
            // step. A step further outward is then undone by the check below, while a step back
            // inward is left alone.
            if ((double) wheelView.getTotalScrollY() - (double) itemHeight * 0.250000000000000D < top)
                top = (float) wheelView.getTotalScrollY() + (float) velocityY;
            else if ((double) wheelView.getTotalScrollY() + (double) itemHeight * 0.250000000000000D > bottom)
                bottom = (float) wheelView.getTotalScrollY() + (float) velocityY;
            // Pinning the wheel sets the speed to 40 pointing back inward. The decay below drops
            // it to 20, so the next run ends the fling.
            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F)
            currentVelocity += 20F;
        else
            currentVelocity -= 20F;
        // The drawing itself is left to the handler's thread; this task only changes the scroll
        // value.
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
