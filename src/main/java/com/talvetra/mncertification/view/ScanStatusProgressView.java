/*
 * Draws the interactive progress arc on the shared ring, starting at the top and growing clockwise
 * by one equal segment per step. ScanOverlayView calls nextStep when a check mark appears. A 200
 * ms animation then grows the extra segment, folds it into the step count and notifies the
 * listener. setSizeConfig must run before layout, because onSizeChanged builds the arc bounds from
 * its radius and centre height.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dordenix.meetup.R;

import face.detect.core.util.ResourceHelper;

public class ScanStatusProgressView extends View {

    private Paint mProgressPaint;

    private RectF mOval;

    /**
     * Segment size is 360 / mTotalStep in integer division, so this must be positive; for example,
     * 7 steps give 51 degrees each, and all seven cover 357.
     */
    private int mTotalStep = 4;

    private int mCurrentStep = 0;

    /**
     * Extra degrees drawn beyond the finished segments while a segment animates; zero otherwise.
     */
    private int offset;

    private ValueAnimator nextProgressAnim;

    private int mRadius;

    private int mCircleX;

    private int mCircleY;

    private ScanProgressListener mScanProgressListener;

    public ScanStatusProgressView(Context context) {
        this(context, null);
    }

    public ScanStatusProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanStatusProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanProgressListener(ScanProgressListener scanProgressListener) {
        mScanProgressListener = scanProgressListener;
    }

    public void setSizeConfig(ScanOverlayView.CircleConfig config) {
        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(ResourceHelper.getDimen(getContext(), R.dimen.stroke_width_progress_circle));

        mProgressPaint.setColor(ResourceHelper.getColor(getContext(), R.color.progress_circle_color));
        mProgressPaint.setAntiAlias(true);

        mCircleY = config.circleY;
        mRadius = config.interactiveProcessR;

    }

    public void setTotalStep(int totalStep) {
        // Once progress has started, the total stays fixed, so the segment size does not change
        // mid-run.
        if (mCurrentStep > 0) {
            return;
        }
        this.mTotalStep = totalStep;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCircleX = w / 2;
        mOval = new RectF(mCircleX - mRadius, mCircleY - mRadius, mCircleX + mRadius, mCircleY + mRadius);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -90 degrees is the top of the oval; for example, 4 steps, step 1 and offset 45 draw 135
        // degrees.
        canvas.drawArc(mOval, -90f, mCurrentStep * (360 / mTotalStep) + offset, false, mProgressPaint);
    }

    /**
     * Sets the finished count to step and animates the next segment; when the animation ends the
     * count becomes step + 1.
     */
    public void nextStep(int step) {
        mCurrentStep = step;
        startProgressAnim();
    }

    public void reset() {
        // cancel also ends the animator, and its end listener increments mCurrentStep, so the
        // zeroing below must come after it.
        if (nextProgressAnim != null) {
            nextProgressAnim.cancel();
        }
        mCurrentStep = 0;
        offset = 0;
        invalidate();
    }

    private void startProgressAnim() {
        // A call during a running animation keeps the new step value but starts no second
        // animation.
        if (nextProgressAnim != null && nextProgressAnim.isRunning()) {
            return;
        }
        nextProgressAnim = ValueAnimator.ofInt(0, 360 / mTotalStep);
        nextProgressAnim.setInterpolator(new LinearInterpolator());
        nextProgressAnim.setDuration(200);
        nextProgressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        nextProgressAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Moving the animated segment into mCurrentStep keeps the sweep equal to the last
                // animated frame.
                offset = 0;
                mCurrentStep++;
                if (mScanProgressListener != null) {
                    mScanProgressListener.onScanProgressAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        nextProgressAnim.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nextProgressAnim != null) {
            nextProgressAnim.cancel();
        }
    }

    /**
     * Notified each time a segment animation ends.
     */
    public interface ScanProgressListener {
        void onScanProgressAnimEnd();
    }
}
