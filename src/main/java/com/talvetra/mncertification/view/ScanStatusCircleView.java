/*
 * Draws the interactive-mode ring at the shared ring radius: a plain stroked circle while idle,
 * and a ring of small dots once setStartScan(true) is called. setSizeConfig must run before the
 * first draw, since it creates the paints and sets the centre height and radius. The horizontal
 * centre comes from the view's own width.
 */
package com.talvetra.mncertification.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dordenix.meetup.R;

import face.detect.core.util.ResourceHelper;

public class ScanStatusCircleView extends View {

    private int mCircleX;

    private int mCircleY;

    private int mRadius;

    private Paint mStartDotPaint;

    private Paint mStopPaint;

    private Paint mStartCirclePaint;

    /**
     * Chooses dots or the plain circle in onDraw; each change triggers a redraw.
     */
    private boolean isStartScan = false;


    public ScanStatusCircleView(Context context) {
        super(context, null);
    }

    public ScanStatusCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanStatusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartScan(boolean start) {
        isStartScan = start;
        invalidate();
    }

    public void setSizeConfig(ScanOverlayView.CircleConfig config) {
        mStopPaint = new Paint();
        mStopPaint.setColor(ResourceHelper.getColor(getContext(), R.color.alive_state_circle_color));
        mStopPaint.setStyle(Paint.Style.STROKE);
        mStopPaint.setStrokeWidth(ResourceHelper.getDimen(getContext(), R.dimen.stroke_width_alive_status_circle));


        mStartDotPaint = new Paint();
        mStartDotPaint.setColor(Color.BLACK);
        mStartDotPaint.setStyle(Paint.Style.FILL);

        mStartCirclePaint = new Paint();
        mStartCirclePaint.setColor(ResourceHelper.getColor(getContext(), R.color.alive_state_circle_color));
        mStartCirclePaint.setStyle(Paint.Style.STROKE);

        mCircleY = config.circleY;
        mRadius = config.interactiveProcessR;

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centre x is half this view's width rather than config.circleX.
        mCircleX = w / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isStartScan){
            // Steps of 10 from 0 to 360 give 37 passes; 0 and 360 coincide, so there are 36
            // distinct dots.
            for (int i = 0; i <= 360; i++) {
                if (i % 10 == 0) {
                    canvas.save();
                    // Rotating the canvas about the centre and drawing at the bottom of the ring
                    // puts each dot i degrees around; save and restore undo the rotation before
                    // the next dot.
                    canvas.rotate(i, mCircleX, mCircleY);
                    canvas.drawCircle(mCircleX, mCircleY + mRadius, 2, mStartDotPaint);
                    canvas.restore();
                }
            }
        }else{
            canvas.drawCircle(mCircleX, mCircleY, mRadius, mStopPaint);
        }


    }

}
