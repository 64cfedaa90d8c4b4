package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for the wheelview library (package com.contrarywind), which is not served here.
 *
 * A vertical wheel: the items of an adapter in a column with the selected one centred between
 * two divider lines. Drag or fling it and it settles on the nearest item; tap an item above or
 * below the centre and it scrolls there. When a gesture settles on a different item, the
 * OnItemSelectedListener gets its index. setCurrentItem moves the wheel without telling the
 * listener. A cyclic wheel wraps around; otherwise it stops at the first and last item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_MILLIS = 250;
    private static final float DEFAULT_TEXT_SIZE_SP = 16f;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 2.0f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /** Scroll position in items: 0 puts item 0 in the centre, 1.5 is halfway between 1 and 2. */
    private float position;
    /** The index last reported to the listener or set by setCurrentItem. */
    private int settledIndex;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private int scrollerPx;
    private boolean animating;
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(spToPx(DEFAULT_TEXT_SIZE_SP));
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setClickable(true);
        setFocusable(true);
    }

    // ---- settings ----

    public final void setAdapter(WheelAdapter adapter) {
        stopAnimation();
        this.adapter = adapter;
        int count = getItemsCount();
        int index = settledIndex;
        if (index < 0 || index >= count) {
            index = 0;
        }
        position = index;
        settledIndex = index;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = normalise(Math.round(position));
        invalidate();
    }

    /** Moves the wheel to index at once (clamped to the items), without telling the listener. */
    public final void setCurrentItem(int index) {
        stopAnimation();
        int count = getItemsCount();
        int target = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        position = target;
        settledIndex = target;
        invalidate();
    }

    /** The index of the centred item (0 for an empty wheel). */
    public final int getCurrentItem() {
        return normalise(Math.round(position));
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(spToPx(size));
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /** Row height as a multiple of the text height, from 1 to 4. */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            this.lineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
            requestLayout();
            invalidate();
        }
    }

    // ---- geometry ----

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float textHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        return height > 0 ? height : textPaint.getTextSize();
    }

    private float itemHeight() {
        return Math.max(1f, textHeight() * lineSpacingMultiplier);
    }

    /** Index shown at slot i: wrapped on a cyclic wheel, clamped otherwise; 0 when empty. */
    private int normalise(int i) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return Math.floorMod(i, count);
        }
        return Math.max(0, Math.min(count - 1, i));
    }

    private float clampPosition(float p) {
        if (cyclic) {
            return p;
        }
        int count = getItemsCount();
        return Math.max(0f, Math.min(Math.max(0, count - 1), p));
    }

    private String labelOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            String text = ((IPickerViewData) item).getPickerViewText();
            return text == null ? "" : text;
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        int count = getItemsCount();
        for (int i = 0; i < count && i < 1000; i++) {
            widest = Math.max(widest, textPaint.measureText(labelOf(adapter.getItem(i))));
        }
        int desiredWidth = (int) Math.ceil(widest + textPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int count = getItemsCount();
        if (count > 0) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
            int base = (int) Math.floor(position);
            float fraction = position - base;
            int reach = (int) Math.ceil((bottom - top) / 2f / itemHeight) + 1;
            for (int k = -reach; k <= reach; k++) {
                int slot = base + k;
                if (!cyclic && (slot < 0 || slot >= count)) {
                    continue;
                }
                float offset = k - fraction;
                float y = centerY + offset * itemHeight;
                if (y + itemHeight / 2f < top || y - itemHeight / 2f > bottom) {
                    continue;
                }
                float distance = Math.abs(offset);
                int color = distance < 0.5f ? textColorCenter : textColorOut;
                int alpha = (int) (255 * Math.max(0.25f, 1f - distance / (VISIBLE_ITEMS / 2f + 1f)));
                textPaint.setColor((color & 0x00FFFFFF) | (((color >>> 24) * alpha / 255) << 24));
                canvas.drawText(labelOf(adapter.getItem(normalise(slot))), centerX, y + baselineShift, textPaint);
            }
        }
        dividerPaint.setColor(dividerColor);
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, dividerPaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = y;
                lastY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position = clampPosition(position - (y - lastY) / itemHeight());
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(velocity);
                    } else {
                        settleTo(Math.round(position));
                    }
                } else {
                    // A tap: scroll the tapped row into the centre.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((y - centerY) / itemHeight());
                    settleTo(Math.round(position) + rows);
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                settleTo(Math.round(position));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    // ---- animation ----

    private void fling(float velocityY) {
        float itemHeight = itemHeight();
        int start = Math.round(position * itemHeight);
        int min;
        int max;
        if (cyclic) {
            min = Integer.MIN_VALUE / 4;
            max = Integer.MAX_VALUE / 4;
        } else {
            min = 0;
            max = Math.round((getItemsCount() - 1) * itemHeight);
        }
        scroller.fling(0, start, 0, Math.round(-velocityY), 0, 0, min, max);
        startAnimation(start);
    }

    private void settleTo(int slot) {
        float itemHeight = itemHeight();
        float target = cyclic ? slot : clampPosition(slot);
        int start = Math.round(position * itemHeight);
        int end = Math.round(target * itemHeight);
        if (start == end) {
            position = target;
            invalidate();
            finishSettle();
            return;
        }
        scroller.startScroll(0, start, 0, end - start, SETTLE_MILLIS);
        startAnimation(start);
    }

    private void startAnimation(int startPx) {
        scrollerPx = startPx;
        animating = true;
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }

    private void stopAnimation() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        animating = false;
        removeCallbacks(animationStep);
    }

    private void stepAnimation() {
        if (!animating) {
            return;
        }
        float itemHeight = itemHeight();
        if (scroller.computeScrollOffset()) {
            int current = scroller.getCurrY();
            position = clampPosition(position + (current - scrollerPx) / itemHeight);
            scrollerPx = current;
            invalidate();
            postOnAnimation(animationStep);
            return;
        }
        animating = false;
        float nearest = Math.round(position);
        if (Math.abs(nearest - position) * itemHeight >= 0.5f) {
            // A fling ended between two rows: settle on the nearer one.
            settleTo(Math.round(position));
        } else {
            position = cyclic ? nearest : clampPosition(nearest);
            invalidate();
            finishSettle();
        }
    }

    private void finishSettle() {
        // Keep the scroll position small on a cyclic wheel so it never drifts far from 0.
        int index = getCurrentItem();
        position = index;
        if (index != settledIndex) {
            settledIndex = index;
            final OnItemSelectedListener listener = onItemSelectedListener;
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemSelected(index);
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
