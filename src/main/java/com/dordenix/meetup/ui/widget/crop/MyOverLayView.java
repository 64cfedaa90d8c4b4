/*
 * Covers the whole view with an opaque colour and cuts out a centred square hole with rounded
 * corners, sized to the smaller side minus 6 dp. onLayout computes the hole in local coordinates,
 * and onDraw fills the view and then clears the hole.
 */
package com.dordenix.meetup.ui.widget.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dordenix.meetup.R;

public class MyOverLayView extends View {
    public int cornerRadius = 0;
    public int overlayColor;
    public Paint paint = new Paint();
    public RectF overlayRect = new RectF();

    public MyOverLayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MyOverLayView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        overlayColor = ContextCompat.getColor(context, R.color.black);
        // 12 dp converted to whole pixels; the fraction is truncated.
        cornerRadius = (int) (12 * getResources().getDisplayMetrics().density);
        // Clearing paint punches a transparent hole into the overlay.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer gives CLEAR an offscreen buffer, so it erases only this view's pixels
        // to transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
        canvas.drawRoundRect(overlayRect, (float) cornerRadius, (float) cornerRadius, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The hole is recomputed only when the bounds actually change; otherwise the previous
        // rectangle is kept.
        if (changed) {
            float margin = 6 * getResources().getDisplayMetrics().density;
            // The hole is a square. A 1080×1920 view at density 3 gives margin 18 and targetSize
            // 1062, so left 9, right 1071, top 429 and bottom 1491.
            int targetSize = (int) (Math.min(right - left, bottom - top) - margin);
            overlayRect.left = ((float) ((right - left) - targetSize)) / 2.0f;
            overlayRect.right = (right - left) - overlayRect.left;
            overlayRect.top = ((float) ((bottom - top) - targetSize)) / 2.0f;
            overlayRect.bottom = (bottom - top) - overlayRect.top;
        }
    }
}
