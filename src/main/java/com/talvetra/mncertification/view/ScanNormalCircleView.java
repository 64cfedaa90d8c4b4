/*
 * Draws two rings around the face circle, each made of four 80-degree arcs with 10-degree gaps.
 * The inner ring turns clockwise and the outer ring counter-clockwise as startAnim moves mOffset
 * from 0 to 360 every 3 seconds. Both radii come from the circle_r dimension: the inner is 5 dp
 * less and the outer 5 dp more. setFaceState picks the line colour. setSizeConfig must run before
 * layout and drawing, because it sets the centre Y used when the rectangles are built and creates
 * the paint.
 */
package com.talvetra.mncertification.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dordenix.meetup.R;

import face.detect.core.util.ResourceHelper;

public class ScanNormalCircleView extends View {
    private int mWidth;
    private Paint mPaint;
    private int mOffset;
    private int mInnerRatio;
    private int mOuterRatio;
    private ValueAnimator mValueAnimator;
    private RectF mInnerRectF;
    private RectF mOutRectF;
    private int mCenterY;
    private int mCenterX;
    /**
     * These are set by setSizeConfig and shared by all instances. mColor takes the no-face
     * colour when setSizeConfig runs.
     */
    private static int COLOR_LINE_HAS_FACE ;
    private static int COLOR_LINE_NO_FACE;
    /**
     * Takes whatever the static holds when the instance is created, which is 0 until some instance
     * has run setSizeConfig.
     */
    private int mColor = COLOR_LINE_NO_FACE;

    public ScanNormalCircleView(Context context) {
        this(context, null);
    }

    public ScanNormalCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null) {
            // Stops the animation when the view leaves the window, so the listener no longer calls
            // invalidate.
            mValueAnimator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mColor);
        for (int i = 0; i < 4; i++) {
            // At offset 0 the inner arcs start at -130, -40, 50 and 140 degrees and the outer arcs
            // at -85, 5, 95 and 185. As the offset grows, inner starts increase and outer starts
            // decrease, so the rings turn in opposite directions.
            canvas.drawArc(mInnerRectF, mOffset - 130 + i * 90, 80, false, mPaint);
            canvas.drawArc(mOutRectF, -85 - mOffset + i * 90, 80, false, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mInnerRatio = ResourceHelper.getDimensionPixelSize(getContext(), R.dimen.circle_r)- ResourceHelper.dp2px(getContext(),5.0f);
        mOuterRatio = ResourceHelper.getDimensionPixelSize(getContext(), R.dimen.circle_r)+ResourceHelper.dp2px(getContext(),5.0f);
        mCenterX = mWidth / 2;
        // The rectangles are built only on the first measure. Later changes to the width or to the
        // config centre do not move them.
        if (mInnerRectF == null) {
            mInnerRectF = new RectF(mCenterX - mInnerRatio, mCenterY - mInnerRatio, mCenterX + mInnerRatio, mCenterY + mInnerRatio);
            mOutRectF = new RectF(mCenterX - mOuterRatio, mCenterY - mOuterRatio, mCenterX + mOuterRatio, mCenterY + mOuterRatio);
        }
    }

    public void setFaceState(boolean hasFace) {
        // No invalidate happens here; the new colour shows on the next redraw, such as the next
        // animation frame.
        mColor = hasFace ? COLOR_LINE_HAS_FACE : COLOR_LINE_NO_FACE;
    }

    public void setSizeConfig(ScanOverlayView.CircleConfig config) {
        mCenterX = config.circleX;
        mCenterY = config.circleY;

        COLOR_LINE_HAS_FACE = ResourceHelper.getColor(getContext(), R.color.normal_circle_hasface_color);
        COLOR_LINE_NO_FACE = ResourceHelper.getColor(getContext(), R.color.normal_circle_noface_color);
        mColor = COLOR_LINE_NO_FACE;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        // This colour is replaced with mColor at the start of every onDraw.
        mPaint.setColor(COLOR_LINE_HAS_FACE);
        mPaint.setStrokeWidth((float) ResourceHelper.getDimensionPixelSize(getContext(), R.dimen.stroke_width_normal_circle));
        mPaint.setAntiAlias(true);
    }

    public void startAnim() {
        // Moves the offset through 0 to 360 degrees over 3 seconds and restarts, up to 10,000
        // times.
        mValueAnimator = ValueAnimator.ofInt(0, 360);
        mValueAnimator.setDuration(3000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer, which is unboxed into the offset before each
                // redraw.
                int offset = (int) animation.getAnimatedValue();
                mOffset = offset;
                invalidate();
            }
        });
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.setRepeatCount(10000);
        mValueAnimator.start();
    }
}
