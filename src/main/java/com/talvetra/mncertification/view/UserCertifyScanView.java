/*
 * A face-scan overlay view that blackens the whole view except a transparent circular hole, and
 * surrounds that hole with a ring of short radial ticks. Each tick fills with a vertical color
 * gradient from its inner end outward. onSizeChanged builds the mask path and three full-size
 * ARGB_8888 bitmaps: white ticks, a white disk holding a gradient disk, and their composition.
 * Every frame, onDraw only paints the path and the composed bitmap. The appear and leave
 * animators, or the instant userAppear and userLeave, change mOffsetRadius, which sets how far the
 * gradient reaches into the ticks. They then redraw the circle bitmap, recompose, and invalidate.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import face.detect.core.util.ResourceHelper;

public class UserCertifyScanView extends View {

    /**
     * In milliseconds, shared by both animators.
     */
    private final static int ANIM_DURATION = 250;//动画时长

    private int circleX;//圆心X
    private int circleY;//圆心Y

    private int radius;//圆圈半径

    private int mScalePadding;//圆弧刻度与中间透明圆圈的间距

    /**
     * Stays between 0 and mScaleBottom. At 0 every tick is white, and at mScaleBottom every tick
     * is fully gradient-colored.
     */
    private float mOffsetRadius; //圆圈半径偏移量

    /**
     * Set only at the end of onSizeChanged, once the path and bitmaps exist. The start and user
     * methods return early while it is false, because the drawing helpers would otherwise reach
     * null canvases.
     */
    private boolean isMeasure = false;

    private ValueAnimator mRadiusValueAnimator;
    private ValueAnimator mRadiusLeaveValueAnimator;

    /**
     * Shared by both animators, so neither animation can start while the other one is running.
     */
    private boolean isAnimRunning = false;


    private int mWidth;//当前view的宽度
    private int mHeight;//当前view的高度


    private int mMaskRadius;//中间透明圆圈半径
    private int mScaleWidth; //刻度宽度

    private int mScaleLeft;//圆刻度 left
    private int mScaleTop;//圆刻度 top
    private int mScaleRight;//圆刻度 right
    private int mScaleBottom;//圆刻度 bottom

    private Paint mMaskPaint;//蒙层画笔
    private Paint mScalePaint;//圆刻度画笔
    private Paint mCircleBackgroundPaint;//圆圈背景画笔

    private Paint mScaleWithBackgroundPaint;//合成刻度和背景的画笔
    private Paint mCircleWhitPaint;//用来画白色圆的画笔
    private Paint clearPaint;//用来清空画布

    private PorterDuffXfermode clearMode;
    private PorterDuffXfermode srcMode;

    private Path mMaskPath;//蒙层path

    private RectF mScaleRect;//画圆刻度矩形

    private Bitmap mCircleBackgroundBitmap;//合成的圆圈和背景色
    private Bitmap mScaleWithBackgroundBitmap;//合成的背景和刻度
    /**
     * Holds 121 white ticks drawn by makeScaleBitmap. The ticks at 0 and 360 degrees overlap, so
     * there are 120 visible positions.
     */
    private Bitmap mScaleBitmap;//用来画圆点刻度

    private Canvas mScaleWithBackgroundCanvas;
    private Canvas circleBackgroundCanvas;

    private ScanListener mScanListener;

    private Context mContext;


    public interface ScanListener {

        //扫描动画播放完毕
        void onStartScanAnimEnd();

        //用户离开动画播放完毕
        void onUserLeaveAnimEnd();

    }

    public UserCertifyScanView(Context context) {
        this(context, null);
    }


    public UserCertifyScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCertifyScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        //关闭硬件加速,否则PorterDuff,Mode.CLEAR，无法处理背景不透明的View
        setLayerType(LAYER_TYPE_SOFTWARE, null);


        //初始化一系列常量
        mMaskRadius = ResourceHelper.dp2px(getContext(), 118f);
        mScaleWidth = ResourceHelper.dp2px(getContext(), 1f);  //圆圈刻度的宽度
        mScaleBottom = ResourceHelper.dp2px(getContext(), 10f);  //圆圈刻度的长度
        mScalePadding = ResourceHelper.dp2px(getContext(), 4f);//圆弧刻度与中间透明圆圈的间距
        // The circle center sits a fixed distance from the top regardless of view height, while
        // circleX is only set in onSizeChanged.
        circleY = ResourceHelper.dp2px(getContext(), 283f);//距离顶部高度


        //中间蒙层画笔
        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);//抗锯齿
        mMaskPaint.setStyle(Paint.Style.FILL);//填充风格，填充内部
        mMaskPaint.setColor(Color.parseColor("#000000"));//颜色,默认为黑色

        //圆圈刻度画笔
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setAntiAlias(true);//抗锯齿
        mScalePaint.setStyle(Paint.Style.FILL);//填充风格，填充内部
        mScalePaint.setColor(Color.WHITE);//颜色,白色

        //圆圈背景画笔
        mCircleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCircleBackgroundPaint.setAntiAlias(true);//抗锯齿
        mCircleBackgroundPaint.setStyle(Paint.Style.FILL);//填充风格，填充内部

        //合成背景和刻度画笔
        mScaleWithBackgroundPaint = new Paint();
        mScaleWithBackgroundPaint.setAntiAlias(true);
        mScaleWithBackgroundPaint.setStyle(Paint.Style.FILL);//填充风格，填充内部

        // Built while the scale bounds are still zero; makeScaleBitmap writes the real edges once
        // the width is known.
        mScaleRect = new RectF(mScaleLeft, mScaleTop, mScaleRight, mScaleTop + mScaleBottom);

        //用来画白色圆画笔
        mCircleWhitPaint = new Paint();
        mCircleWhitPaint.setAntiAlias(true);
        mCircleWhitPaint.setStyle(Paint.Style.FILL);
        mCircleWhitPaint.setColor(Color.WHITE);


        clearPaint = new Paint();

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);

        // Both animators capture mScaleBottom's current value as an endpoint, so the dp values
        // above must be set first.
        initUserLeaveAnim();
        initUserAppearAnim();
    }


    /**
     * 开始用户出现动画
     */
    public void startUserAppearAnim() {

        if (!isMeasure) {
            return;
        }

        if (mRadiusValueAnimator == null) {
            return;
        }

        // The isAnimRunning check also refuses to start while the leave animation is running.
        if (mRadiusValueAnimator.isRunning() || isAnimRunning) {
            return;
        }

        mRadiusValueAnimator.start();
    }


    /**
     * 开始用户离开动画
     */
    public void startUserLeaveAnim() {

        if (!isMeasure) {
            return;
        }

        if (mRadiusLeaveValueAnimator == null) {
            return;
        }

        if (mRadiusLeaveValueAnimator.isRunning() || isAnimRunning) {
            return;
        }

        mRadiusLeaveValueAnimator.start();
    }


    /**
     * 关闭动画
     */
    public void cancelAnim() {
        // After cancelling, mOffsetRadius keeps whatever value the last frame set, so the ring
        // stays partly filled until another animation or userAppear/userLeave runs.
        if (mRadiusValueAnimator != null) {
            mRadiusValueAnimator.cancel();
        }

        if (mRadiusLeaveValueAnimator != null) {
            mRadiusLeaveValueAnimator.cancel();
        }
    }

    /**
     * 关闭动画
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // ValueAnimator.cancel also delivers onAnimationEnd, but a cancelled animation does not
        // report its end to mScanListener when the view is detached.
        cancelAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask goes down first, and the tick ring, which lies outside the hole, is painted on
        // top of the black.
        canvas.drawPath(mMaskPath, mMaskPaint);//画蒙层
        // A null paint copies the composed bitmap as it is.
        canvas.drawBitmap(mScaleWithBackgroundBitmap, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        circleX = w / 2;

        //画中间蒙层path
        mMaskPath = new Path();
        // Points inside the circle fall inside both subpaths, so even-odd filling leaves them
        // unpainted, which cuts a see-through hole in the black rectangle.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addCircle(circleX, circleY, mMaskRadius, Path.Direction.CW);
        mMaskPath.addRect(0, 0, mWidth, mHeight, Path.Direction.CW); //顺时针

        //画圆刻度对应的bitmap
        makeScaleBitmap();

        //画圆圈背景图
        makeCircleBackgroundBitmap();

        // mOffsetRadius is not reset here, so after a resize the ring shows the same fill state as
        // before.
        drawCircle();

        //画圆圈和背景相交处
        composeScaleWithBackgroundPaint();

        //是否测量
        isMeasure = true;
    }

    /**
     * 合成圆背景色和刻度
     */
    private void composeScaleWithBackgroundPaint() {
        //创建一个bitmap和一个画布，使用ARGB_8888
        mScaleWithBackgroundBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        // Kept in a field so each animation frame can redraw into the same bitmap without
        // allocating a new one.
        mScaleWithBackgroundCanvas = new Canvas(mScaleWithBackgroundBitmap);
        drawBackgroundCircle();
    }


    //计算和背景合成的圆圈
    private void drawBackgroundCircle() {

        //刻度图片的shader
        BitmapShader BackgroundScaleBitmap = new BitmapShader(mScaleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //圆圈背景图片的shader
        BitmapShader BackgroundCircleBitmap = new BitmapShader(mCircleBackgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //两个图片以MULTIPLY模式组合
        ComposeShader scaleBackgroundShader = new ComposeShader(BackgroundCircleBitmap, BackgroundScaleBitmap, PorterDuff.Mode.MULTIPLY);

        //设置组合以后的结果
        mScaleWithBackgroundPaint.setShader(scaleBackgroundShader);


        //清空 scaleWithBackground
        clearPaint.setXfermode(clearMode);
        // Clears the previous frame's ring, so nothing from the last offset remains under
        // anti-aliased or transparent pixels.
        mScaleWithBackgroundCanvas.drawPaint(clearPaint);
        clearPaint.setXfermode(srcMode);
        // The shaders are rebuilt on each call so they read the freshly drawn circle bitmap. Under
        // MULTIPLY, the output alpha is the product of both alphas, so pixels outside the ticks
        // stay transparent. Inside a tick, the white multiplies to the circle bitmap's color:
        // gradient where the inner disk reaches, white elsewhere. The radius equals the ticks'
        // outer edge.
        mScaleWithBackgroundCanvas.drawCircle(circleX, circleY, mMaskRadius + mScalePadding + mScaleBottom, mScaleWithBackgroundPaint);

    }


    //画能移动的圆圈
    private void drawCircle() {


        //清空画布
        clearPaint.setXfermode(clearMode);
        circleBackgroundCanvas.drawPaint(clearPaint);
        clearPaint.setXfermode(srcMode);


        // This white disk reaches the outer tick edge and supplies the color of every tick part
        // the gradient does not cover.
        circleBackgroundCanvas.drawCircle(circleX, circleY, radius, mCircleWhitPaint);//画白色圆

        // For example, with 3 px per dp: mask 354, padding 12, tick length 30, so radius is 396.
        // At offset 0 the gradient disk has radius 366, exactly the inner tick edge. Halfway
        // through an animation (offset 15) it reaches 381, coloring the inner half of each tick.
        circleBackgroundCanvas.drawCircle(circleX, circleY, radius - mScaleBottom + mOffsetRadius, mCircleBackgroundPaint);


    }


    //生成用户可以动的圆圈,Bitmap存储
    private void makeCircleBackgroundBitmap() {

        // Outer edge of the ticks, the same value drawBackgroundCircle uses for its circle.
        radius = mMaskRadius + mScalePadding + mScaleBottom;
        mCircleBackgroundBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        circleBackgroundCanvas = new Canvas(mCircleBackgroundBitmap);

        //画圆刻度渐变背景,匀速过渡
        LinearGradient linearGradient = new LinearGradient(
                circleX,
                circleY - mMaskRadius - mScalePadding - mScaleBottom,
                circleX,
                circleY + mMaskRadius + mScalePadding + mScaleBottom,
                Color.parseColor("#32d2e5"),
                Color.parseColor("#10a0f6"),
                Shader.TileMode.CLAMP);

        // The gradient runs from the ring's top edge to its bottom edge and clamps beyond them.
        // Because it depends on circleX, it is rebuilt on each size change.
        mCircleBackgroundPaint.setShader(linearGradient);

    }


    /**
     * 生成一个刻度的bitmap
     */
    private void makeScaleBitmap() {

        // Integer halving: a 3 px width gives left circleX-1 and right circleX+1, so the drawn
        // tick is 2 px wide. A 1 px width halves to 0 and gives a zero-width rect.
        mScaleLeft = circleX - mScaleWidth / 2;
        mScaleRight = circleX + mScaleWidth / 2;
        // The rect's height is mScaleBottom, so the unrotated tick runs from the outer radius
        // inward to mMaskRadius + mScalePadding, directly above the center.
        mScaleTop = circleY - mMaskRadius - mScaleBottom - mScalePadding;

        mScaleRect.left = mScaleLeft;
        mScaleRect.top = mScaleTop;
        mScaleRect.right = mScaleRight;
        mScaleRect.bottom = mScaleTop + mScaleBottom;


        mScaleBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mScaleBitmap);
        // i runs 0 to 360 inclusive, and the i % 3 test keeps 121 of those values.
        for (int i = 0; i <= 360; i++) {
            if (i % 3 == 0) {//每3度画一个刻度
                canvas.save();
                // Rotating around the circle center turns the single top tick into a radial tick
                // at i degrees; save/restore keeps each rotation from adding onto the next.
                canvas.rotate(i, circleX, circleY);
                canvas.drawRoundRect(mScaleRect, 10, 10, mScalePaint);
                canvas.restore();
            }
        }

    }


    //用户出现打开动画
    private void initUserAppearAnim() {
        // Float endpoints allow sub-pixel growth of the gradient disk across the 250 ms.
        mRadiusValueAnimator = ValueAnimator.ofFloat(0f, mScaleBottom);
        mRadiusValueAnimator.setInterpolator(new LinearInterpolator());
        mRadiusValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // getAnimatedValue returns a boxed Float here, and the cast unboxes it.
                mOffsetRadius = (float) animation.getAnimatedValue();
                // drawCircle must run before drawBackgroundCircle, because the composed shader
                // reads the circle bitmap drawCircle just repainted.
                drawCircle();
                drawBackgroundCircle();
                invalidate();
            }
        });
        mRadiusValueAnimator.addListener(new Animator.AnimatorListener() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                // The listener is reused on every start, so the flag must be reset here or an
                // earlier cancel would suppress later callbacks.
                canceled = false;
                isAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimRunning = false;
                // cancel() also ends up here, and the canceled flag keeps that case from reporting
                // a finished scan.
                if (mScanListener != null && !canceled) {
                    mScanListener.onStartScanAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                isAnimRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mRadiusValueAnimator.setDuration(ANIM_DURATION);

    }


    //用户离开释放动画
    private void initUserLeaveAnim() {
        // Integer endpoints make the gradient recede in whole-pixel steps.
        mRadiusLeaveValueAnimator = ValueAnimator.ofInt(mScaleBottom, 0);
        mRadiusLeaveValueAnimator.setInterpolator(new LinearInterpolator());
        mRadiusLeaveValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The boxed Integer is unboxed to int, then widened to float on assignment.
                mOffsetRadius = (int) animation.getAnimatedValue();
                drawCircle();
                drawBackgroundCircle();
                invalidate();
            }
        });
        mRadiusLeaveValueAnimator.setDuration(ANIM_DURATION);
        mRadiusLeaveValueAnimator.addListener(new Animator.AnimatorListener() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                canceled = false;
                isAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before notifying, so a listener may start the appear animation from
                // inside onUserLeaveAnimEnd.
                isAnimRunning = false;
                if (mScanListener != null && !canceled) {
                    mScanListener.onUserLeaveAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                isAnimRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 设置扫描监听
     *
     * @param scanListener 扫描监听
     */
    public void setScanListener(ScanListener scanListener) {
        // May be null; both animators then finish without calling anyone.
        mScanListener = scanListener;
    }


    /**
     * 用户出现
     */
    public void userAppear() {

        if (!isMeasure) {
            return;
        }

        // Jumps straight to fully colored ticks without checking isAnimRunning; a running
        // animator's next frame will overwrite this value.
        mOffsetRadius = mScaleBottom;
        drawCircle();
        drawBackgroundCircle();
        invalidate();
    }


    /**
     * 用户离开
     */
    public void userLeave() {

        if (!isMeasure) {
            return;
        }

        // Offset 0 shrinks the gradient disk to the inner tick edge, leaving every tick white.
        mOffsetRadius = 0;
        drawCircle();
        drawBackgroundCircle();
        invalidate();
    }


}
