/*
 * Runs wheel updates on the handler's thread for codes posted by the scroll tasks: 1000 redraws,
 * 2000 starts a FLING smooth scroll and 3000 reports the finished scroll. Any other code is
 * ignored.
 */
package ui.widget.time.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.dordenix.meetup.ui.widget.time.wheel.MeetUpWheelView;

public final class WheelHandler extends Handler {

    public final MeetUpWheelView wheelView;

    public WheelHandler(MeetUpWheelView view) {
        wheelView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1000:
                wheelView.invalidate();
                break;

            case 2000:
                wheelView.smoothScroll(MeetUpWheelView.ScrollAction.FLING);
                break;

            case 3000:
                wheelView.onScrollFinished();
                break;
        }
    }
}
