/*
 * Draws a circular progress ring: a pale background ring and a blue arc that starts at twelve
 * o'clock and grows clockwise. setProgress turns a step from 0 to 7 into a percentage along a
 * geometric curve and animates mCurrentProgress toward it, redrawing on every frame. setSizeConfig
 * must run before the first draw, because it sets the centre, radius and stroke and creates both
 * paints.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;

public class NewNormalProgressView extends View {

    private float mProgressDest = 0;
    private float mCurrentProgress = 0;
    private static final int TOTAL_STEP = 7;
    private Paint mBgPaint;
    private Paint mProgressPaint;
    private static final int mBgColor = Color.parseColor("#E4F1FC");
    private static final int mProgressColor = Color.parseColor("#6595FF");
    private int mCircleX;
    private int mCircleY;
    private int mCircleR;
    private int mCircleW;
    public RectF rect;
    public ScanOverlayView.CircleConfig mCircleConfig;


    public NewNormalProgressView(Context context) {
        super(context, null);
    }

    public NewNormalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mValueAnimator = new ValueAnimator();
    }

    private ValueAnimator mValueAnimator;

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (rect == null) {
            rect = new RectF();
        }
        rect.left = mCircleX - mCircleR;
        rect.top = mCircleY - mCircleR;
        rect.right = mCircleX + mCircleR;
        rect.bottom = mCircleY + mCircleR;

        canvas.drawCircle(mCircleX,mCircleY, mCircleR,mBgPaint);
        canvas.drawArc(rect, 0, 360, false, mBgPaint);
        // A start angle of -90 means the top of the circle; a progress of 50 sweeps 180 degrees.
        canvas.drawArc(rect, -90, (mCurrentProgress / 100) * 360, false, mProgressPaint);

    }


    public void reset() {
        setProgress(0);
    }


    public void setProgress(int step) {
        Log.e("step_track_", "setProgress: " + step);
        // Steps above 7 are treated as 7, and zero or negative steps give 0%.
        if (step > TOTAL_STEP) {
            step = TOTAL_STEP;
        }
        if (step <= 0) {
            mProgressDest = 0;
        } else {
            // The shared factors cancel, so the result is (1 - r^step) / (1 - r^7) * 100 with r =
            // 0.71428573. Step 1 gives about 31.6%, step 2 about 54.1%, step 6 about 95.8% and
            // step 7 gives 100, so the early steps fill the most.
            double total = Math.pow(1.4f, 6) * (1 - Math.pow(0.71428573f, TOTAL_STEP));
            double part = Math.pow(1.4f, 6) * (1 - Math.pow(0.71428573f, step));
            mProgressDest = (float) ((part / 0.28571427f) / (float) (total / 0.28571427f) * 100);
            if (mProgressDest > 99) {
                mProgressDest = 100;
            }
        }

        // 添加动画
        mValueAnimator.cancel();
        // Animates through the midpoint: going from 30 to 54 passes 42. This runs over 300 ms with
        // an accelerating curve, starting from wherever the previous animation stopped.
        mValueAnimator.setFloatValues(mCurrentProgress, (mCurrentProgress + mProgressDest) / 2, mProgressDest);
        mValueAnimator.setDuration(300);
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        // One update listener at a time: the previous call's is replaced, not added to.
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // Every animation frame stores the value and redraws, so the arc follows the
                // animator.
                mCurrentProgress = value;
                invalidate();
            }
        });

        mValueAnimator.start();
    }

    /**
     * Reads the circle centre, the ring radius (processR) and the stroke width (processW) from the
     * config. Both paints are rebuilt on every call. Only the progress arc gets round caps.
     */
    public void setSizeConfig(ScanOverlayView.CircleConfig config) {
        this.mCircleConfig = config;
        mCircleY = config.circleY;
        mCircleX = config.circleX;
        mCircleR = config.processR;
        mCircleW = config.processW;

        mBgPaint= new Paint();
        mBgPaint.setStrokeWidth(mCircleW);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.STROKE);

        mProgressPaint= new Paint();
        mProgressPaint.setStrokeWidth(mCircleW);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

    }
}
