/*
 * Draws adapter items as a vertical wheel around a highlighted centre row and lets the user drag,
 * fling or tap it until it rests on one item. totalScrollY is the only scroll state: drags change
 * it on the UI thread, and the fling and settle tasks run on a single-thread scheduled executor.
 * Each place that schedules a task cancels the previous one first. onScrollFinished turns the
 * resting offset into selectedItem, makes that the new initPosition and sets the offset back to
 * zero, so every scroll is measured from the last settled item.
 */
package com.dordenix.meetup.ui.widget.time.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ui.widget.time.wheel.scroll.WheelFlingTask;
import ui.widget.time.wheel.scroll.WheelGestureListener;
import ui.widget.time.wheel.scroll.WheelHandler;
import ui.widget.time.wheel.scroll.WheelSmoothScrollTask;

/**
 * A wheel of text items for the meet-up time picker: drag or fling it vertically, it settles on
 * the nearest item and tells its {@link OnItemSelectedListener}. The scroll tasks in
 * ui.widget.time.wheel.scroll move it (totalScrollY) off the UI thread and post 1000 (redraw),
 * 2000 (settle after a fling) and 3000 (settled) to {@link #getHandler()}.
 */
public class MeetUpWheelView extends View {

    public enum ScrollAction {
        CLICK, FLING, DAGGLE
    }

    /**
     * getHandler() returns this WheelHandler instead of the handler of the attached window, so
     * anything posted through getHandler() reaches it.
     */
    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * This is not final because onDetachedFromWindow shuts it down and scrollExecutor() replaces a
     * shut-down executor, so a reattached view can still scroll.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6F;
    /**
     * This is never below 1 px (measureItemHeight), so the divisions by it in centerIndex and
     * onDraw cannot divide by zero.
     */
    private float itemHeight;

    /** Pixels scrolled from the item at initPosition; positive moves to later items. */
    private volatile float totalScrollY;
    /**
     * A value of -1 means no position was set, and getInitPosition() reads it as 0.
     */
    private int initPosition = -1;
    /**
     * setCurrentItem stores the index as given, so this may be out of range; getCurrentItem()
     * wraps or clamps it.
     */
    private int selectedItem;
    private float previousY;
    private long downTime;

    public MeetUpWheelView(Context context) {
        this(context, null);
    }

    public MeetUpWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        // Calling this in the constructor measures itemHeight before the first draw.
        setTextSize(17F);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        initPosition = -1;
        totalScrollY = 0;
        selectedItem = 0;
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final boolean isCyclic() {
        return cyclic;
    }

    public final void setTextSize(float sp) {
        // Converts sp to pixels, e.g. 17 sp at a scaledDensity of 2 gives 34 px.
        float px = sp * getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        measureItemHeight();
        invalidate();
    }

    public final void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    /** Kept between 1 and 4 times the text height. */
    public final void setLineSpacingMultiplier(float multiplier) {
        // For example, 0.5 becomes 1 and 5 becomes 4.
        lineSpacingMultiplier = Math.max(1F, Math.min(4F, multiplier));
        measureItemHeight();
        invalidate();
    }

    private void measureItemHeight() {
        Rect bounds = new Rect();
        // Measures a fixed two-character sample, so the row height does not depend on the items'
        // text.
        paintCenter.getTextBounds("\u661f\u671f", 0, 2, bounds);
        // For example, a text height of 20 px times 1.6 gives 32 px rows.
        itemHeight = Math.max(1F, lineSpacingMultiplier * bounds.height());
    }

    public final float getItemHeight() {
        return itemHeight;
    }

    public final int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public final int getInitPosition() {
        return Math.max(initPosition, 0);
    }

    public final float getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public final void setCurrentItem(int index) {
        // Stops a running task so it cannot keep moving the wheel away from the new item.
        cancelScrollTask();
        selectedItem = index;
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /** The settled item, brought into range (wrapped when cyclic). */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // The double modulo keeps negative indices in range, e.g. -1 with 5 items: -1 % 5 =
            // -1, plus 5 gives 4, and 4 % 5 = 4.
            return ((selectedItem % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, selectedItem));
    }

    public final Object getCurrentItemData() {
        return adapter != null ? adapter.getItem(getCurrentItem()) : null;
    }

    /** The item under the centre line now, also while the wheel is moving. */
    private int centerIndex() {
        int count = getItemsCount();
        // For example, initPosition 3, totalScrollY 70 and itemHeight 32 give 3 + round(2.19) = 5.
        int index = getInitPosition() + Math.round(totalScrollY / itemHeight);
        if (cyclic) {
            return count == 0 ? 0 : ((index % count) + count) % count;
        }
        // With no items this gives max(0, min(-1, index)) = 0.
        return Math.max(0, Math.min(count - 1, index));
    }

    /** Settles on the current item after its data or position changed. */
    public final void doScroll() {
        smoothScroll(ScrollAction.DAGGLE);
    }

    public final void cancelScrollTask() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    public final void startFling(float velocityY) {
        cancelScrollTask();
        // The fling task runs at once and then every 5 ms until it is cancelled.
        future = scrollExecutor().scheduleWithFixedDelay(new WheelFlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    private ScheduledExecutorService scrollExecutor() {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    /** Scrolls the rest of the way to the nearest item. */
    public final void smoothScroll(ScrollAction action) {
        cancelScrollTask();
        int offset = 0;
        if (itemHeight > 0) {
            // The remainder is taken in the range 0 to itemHeight, so backward scrolls snap the
            // same way as forward ones.
            float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            // The wheel goes to the nearer row boundary, e.g. with itemHeight 32: totalScrollY -10
            // gives rest 22 and offset +10 (to 0), while totalScrollY 40 gives rest 8 and offset
            // -8 (to 32).
            offset = rest > itemHeight / 2F ? (int) (itemHeight - rest) : (int) -rest;
        }
        future = scrollExecutor().scheduleWithFixedDelay(new WheelSmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** The wheel has settled: the item under the centre becomes the selection. */
    public final void onScrollFinished() {
        selectedItem = centerIndex();
        // Rebasing on the selected item lets totalScrollY start again from 0 without moving what
        // is shown.
        initPosition = selectedItem;
        totalScrollY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            // The listener gets the wrapped or clamped index, not the raw selectedItem.
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    private String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2F;
        // The dividers frame the centre row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2F, getWidth(), centerY - itemHeight / 2F, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2F, getWidth(), centerY + itemHeight / 2F, paintDivider);
        if (count == 0) {
            return;
        }
        // The nearest whole row becomes the centre, and offset stays within half a row of it, e.g.
        // totalScrollY 70 with itemHeight 32 gives steps 2 and offset 6.
        int steps = Math.round(totalScrollY / itemHeight);
        float offset = totalScrollY - steps * itemHeight;
        int center = getInitPosition() + steps;
        // This is the number of rows to draw on each side, plus one so rows cut off at the edges
        // are drawn. For example, a height of 200 with 32 px rows gives ceil(3.125) + 1 = 5.
        int half = (int) Math.ceil(getHeight() / itemHeight / 2F) + 1;
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        // The ascent is negative, so this shift puts the middle of the text on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2F;
        for (int k = -half; k <= half; k++) {
            int index = center + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = textOf(adapter.getItem(index));
            // Only the centre row uses the dark paint; at exactly half a row off it uses the outer
            // paint.
            Paint paint = k == 0 && Math.abs(offset) < itemHeight / 2F ? paintCenter : paintOuter;
            float y = centerY + k * itemHeight - offset;
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2F, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector first. When it returns true, the release below
        // starts no settle scroll.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                cancelScrollTask();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The raw screen y is used, so the view's own position does not matter. Moving the
                // finger up gives a positive dy, which moves to later items.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!cyclic) {
                    // A non-cyclic wheel stops at the first and last item, e.g. initPosition 2, 10
                    // items and 32 px rows give limits of -64 and 224.
                    float top = -getInitPosition() * itemHeight;
                    float bottom = (getItemsCount() - 1 - getInitPosition()) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            // This branch covers ACTION_UP, ACTION_CANCEL and every other action that is not a
            // down or a move.
            default:
                if (!flung) {
                    // A press shorter than 120 ms counts as a tap.
                    if (System.currentTimeMillis() - downTime < 120) {
                        // a tap moves the tapped row to the centre
                        float rows = (event.getY() - getHeight() / 2F) / itemHeight;
                        totalScrollY += Math.round(rows) * itemHeight;
                        if (!cyclic) {
                            float top = -getInitPosition() * itemHeight;
                            float bottom = (getItemsCount() - 1 - getInitPosition()) * itemHeight;
                            totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                        }
                        smoothScroll(ScrollAction.CLICK);
                    } else {
                        // After a drag the wheel snaps to the nearest row.
                        smoothScroll(ScrollAction.DAGGLE);
                    }
                }
                break;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Calling performClick on release lets click listeners and accessibility services see
            // the touch.
            performClick();
        }
        // The view always returns true so it receives the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the running task and the executor on detach, so no scroll task keeps running for a
        // view that is gone; scrollExecutor() creates a new executor if needed.
        cancelScrollTask();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
