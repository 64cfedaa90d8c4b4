/*
 * Draws a dashed rule under each text line of a rounded edit text. The constructor builds the
 * dashed paint and reads the rule color and gap. onDraw draws one rule per line, or evenly spaced
 * rules up to the minimum line count when there are fewer lines than that.
 */
package com.dordenix.meetup.ui.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.yalantis.ucrop.R;

public final class RoundLineEditText extends RoundEditText {
    public Rect defaultRect = new Rect();
    public int lineColor;
    public float lineBottomSpace;
    public Paint linePaint;



    public RoundLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public RoundLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineColor = Color.BLACK;
        linePaint = new Paint();
        // Dash pattern of 3 pixels drawn, then 2 pixels skipped, starting at phase 0.
        linePaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        setFocusable(true);
        setFocusableInTouchMode(true);
        setCursorVisible(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setFallbackLineSpacing(false);
        }
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dordenix.meetup.R.styleable.RoundLineEditText);
            // Index 1 is the gap below each line, defaulting to 5 px, and index 0 is the color,
            // defaulting to black. Without attrs, the gap stays 0 and the paint keeps its initial
            // color.
            lineBottomSpace = typedArray.getDimensionPixelSize(1,5);
            lineColor = typedArray.getColor(0,Color.BLACK);

            linePaint.setColor(lineColor);
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getLineCount();
        if (count > 0) {
            int baseline = getLineBounds(0, defaultRect);
            if (count < getMinLines()) {
                //模拟行
                for (int i = 0, size = Math.max(count,getMinLines()); i < size; i++) {
                    // Rules sit at lineHeight*(i+1)+gap. For example, height 40, gap 5 and three
                    // minimum lines give y values of 45, 85 and 125.
                    canvas.drawLine(defaultRect.left, getLineHeight() *(i+1) + lineBottomSpace, defaultRect.right, getLineHeight() * (i+1)  + lineBottomSpace, linePaint);
                }
            } else {
                // offset moves each baseline down to the bottom of its line-height box. For
                // example, height 40 and first baseline 30 give offset 10, so a second baseline at
                // 70 with gap 5 draws at 85.
                int offset = getLineHeight() - baseline;
                for (int i = 0,size = Math.max(count,getMinLines()); i < size; i++) {
                    baseline = getLineBounds(i, defaultRect);
                    canvas.drawLine(defaultRect.left, baseline + offset + lineBottomSpace, defaultRect.right, baseline + offset + lineBottomSpace, linePaint);
                }
            }
        }
    }

    /**
     * Returns the same Rect that onDraw overwrites on every pass.
     */
    public final Rect getDefaultRect() {
        return defaultRect;
    }

    public final void setDefaultRect(Rect rect) {
        this.defaultRect = rect;
    }

    public final int getLineColor() {
        return lineColor;
    }

    public final void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public final float getLineBottomSpace() {
        return lineBottomSpace;
    }

    public final void setLineBottomSpace(float lineBottomSpace) {
        this.lineBottomSpace = lineBottomSpace;
    }

    public final Paint getLinePaint() {
        return linePaint;
    }

    public final void setLinePaint(Paint paint) {
        this.linePaint = paint;
    }
}
