/*
 * Draws a progress ring from 0 to 100 with the rounded percentage in its centre, sized 48 dp
 * unless the measure spec says otherwise.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for the circleprogress library (package com.github.lzyzsd.circleprogress), which is
 * not served here.
 *
 * A ring showing progress out of 100: the unfinished ring in a light colour, the finished arc
 * clockwise from 12 o'clock, and the percentage as text in the middle.
 */
public class DonutProgress extends View {
    private static final float MAX = 100f;
    private static final int DEFAULT_SIZE_DP = 48;

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float strokeWidth;
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library reads colours, stroke widths, text size and max from its XML attributes; this
     * stub ignores attrs and defStyleAttr and always uses white paints, a 4 dp stroke and 12 sp
     * text.
     */
    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = dp(4);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(0x66FFFFFF);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Progress from 0 to 100; values outside are clamped. */
    public void setProgress(float progress) {
        float clamped = Math.max(0f, Math.min(MAX, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(dp(DEFAULT_SIZE_DP));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height) - strokeWidth;
        if (diameter <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        ring.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
        canvas.drawOval(ring, unfinishedPaint);
        canvas.drawArc(ring, -90f, progress / MAX * 360f, false, finishedPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(Math.round(progress) + "%", cx, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }
}
