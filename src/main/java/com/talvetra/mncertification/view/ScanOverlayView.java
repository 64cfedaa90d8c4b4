/*
 * Draws the face-scan guide over the camera preview. It builds one CircleConfig from the display
 * size and passes it to the mask, the status circle and both progress views, so they all share one
 * ring geometry. For interactive steps, stepStart places a guide animation at a slot on that ring,
 * and nextInteractiveStep then swaps it for a check mark and advances the arc in
 * ScanStatusProgressView. Silent steps only raise the NewNormalProgressView value. Guide drawables
 * load on a pool thread and are read under the object's monitor; setTotalStep must come before
 * stepStart because slot angles divide by the step total.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvetra.mncertification.MNLogger;
import com.dordenix.meetup.R;
import com.dorviria.xscan.alivedetec.AliveDetector;

import face.detect.core.util.ResourceHelper;
import face.detect.core.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描覆盖层
 *
 */

public class ScanOverlayView extends FrameLayout implements ScanStatusProgressView.ScanProgressListener {

    /**
     * Screen-derived ring geometry in pixels, computed once in initSizeConfig and shared by
     * reference with every child view that draws on the ring.
     */
    public static class CircleConfig {
        public int screenW;

        public int screenH;

        public int animSize;

        //圆心x坐标
        public int circleX;

        //圆心y坐标
        public int circleY;

        //半径
        public int circleR;

        //进度条宽度
        public int processW;

        //circle进度条半径：半径+进度条大小
        public int processR;

        /**
         * Radius of the ring through the centres of the guide icons and the step arcs: circleR
         * plus half the icon size, so an icon of animSize is centred on it.
         */
        public int interactiveProcessR;
    }

    public ScanOverlayView(Context context) {
        this(context, null);
    }

    private static final String TAG = ScanOverlayView.class.getCanonicalName();

    /**
     * Number of interactive steps; each one gets a slot 360 / mTotalStep degrees further around
     * the ring.
     */
    private int mTotalStep;

    /**
     * Count of finished interactive steps, which is also the slot index for the next guide
     * animation; reset sets it to zero, and the check-mark callbacks test for zero to drop work
     * from a cancelled run.
     */
    private int mInteractiveStep;

    /**
     * Value passed to NewNormalProgressView.setProgress; outside reset it only changes inside
     * posted runnables.
     */
    private int mSilenceStep;

    /**
     * Guide animation drawables keyed by resource id. prepareDrawable fills the map on a pool
     * thread and reads use the same monitor, so a lookup before loading ends yields null.
     */
    private HashMap<Integer, Drawable> mDrawableHashMap = new HashMap<>();

    /**
     * Check-mark views keyed by slot; reset only hides them, and they are reused the next time
     * that slot finishes.
     */
    private Map<Integer, ImageView> mRightsViews = new HashMap<>();

    /**
     * Guide animation currently on the ring, or null; stepStart replaces it and reset removes it.
     */
    private ImageView mAnimationView;

    public static final int MODE_NORMAL = 0;

    public static final int MODE_ACTIVE = 1;

    private int mMode;

    private ScanMaskView mScanMaskView;

    /**
     * Field initializers run after super(context, attrs), so getContext() is already set here,
     * before the constructor body hands this config to the children.
     */
    private CircleConfig mCircleConfig = initSizeConfig();

    private ScanAnimView mScanAnimView;

    private ScanStatusCircleView mScanStatusCircleView;

    private ScanStatusProgressView mScanStatusProgressView;

    private NewNormalProgressView mNewNormalProgressView;


    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.scan_overlay, this, true);
        mScanMaskView = (ScanMaskView) findViewById(R.id.maskView);
        mScanMaskView.setSizeConfig(mCircleConfig);

        mScanAnimView = (ScanAnimView) findViewById(R.id.scan_anim_view);
        // Puts the top of the scan animation half a screen width above the ring centre; for
        // example, circleY 733 and screenW 1080 give a Y of 193.
        mScanAnimView.setY(mCircleConfig.circleY - mCircleConfig.screenW / 2f);

        mScanStatusCircleView = (ScanStatusCircleView) findViewById(R.id.circleView);
        mScanStatusCircleView.setSizeConfig(mCircleConfig);

        mScanStatusProgressView = (ScanStatusProgressView) findViewById(R.id.progressView);
        mScanStatusProgressView.setSizeConfig(mCircleConfig);

        mNewNormalProgressView = (NewNormalProgressView) findViewById(R.id.normalCircleView);
        mNewNormalProgressView.setSizeConfig(mCircleConfig);

        mScanStatusProgressView.setScanProgressListener(this);

        // Loads the guide drawables off the main thread; a step started before this finishes gets
        // no animation drawable.
        ThreadPool.execute(2, new Runnable() {
            @Override
            public void run() {
                prepareDrawable();
            }
        });

    }


    private void addAnimationImageViewByStep(int step, int type) {
        mAnimationView = addImageView(step, mCircleConfig.animSize);
        Drawable drawable;
        synchronized (this) {
            // Uses the same monitor as the synchronized prepareDrawable, so the map is never read
            // while it is half filled.
            drawable = mDrawableHashMap.get(getAnimByType(type));
        }
        mAnimationView.setBackgroundDrawable(drawable);
        // A missing drawable leaves the background null, and the check below skips it; a loaded
        // one is cast to AnimationDrawable.
        AnimationDrawable frameAnimation = (AnimationDrawable) mAnimationView.getBackground();
        if (frameAnimation != null) {
            // Stopping first makes start replay from the first frame.
            frameAnimation.stop();
            frameAnimation.start();
        }
    }

    /**
     * Adds a square view of imageSize pixels centred on the ring at slot step. The angle is step /
     * mTotalStep of a full turn, measured clockwise from the top. With mTotalStep 4 and step 1 the
     * angle is PI/2, so the centre lands at (centreX + R, circleY). Uses getWidth(), so the
     * overlay must already be laid out.
     */
    private ImageView addImageView(int step, int imageSize) {
        ImageView iv = new ImageView(getContext());
        int circleCentreY = mCircleConfig.circleY;
        int interactiveProcessR = mCircleConfig.interactiveProcessR;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize, imageSize);
        addView(iv, params);

        int centreX = getWidth() / 2;
        double a = centreX + interactiveProcessR * Math.sin(((double) (step * 2) / (double) mTotalStep) * Math.PI);
        int x = (int) a;
        double b = circleCentreY - interactiveProcessR * Math.cos(((double) (step * 2) / (double) mTotalStep) * Math.PI);
        int y = (int) b;
        // setX and setY take the top-left corner, so half the size is subtracted to centre the
        // view on the ring point.
        iv.setX(x - imageSize / 2);
        iv.setY(y - imageSize / 2);
        return iv;
    }


    /**
     * Removes the guide animation, hides every check mark, rewinds both progress views and zeroes
     * both step counters.
     */
    public void reset() {
        if (mAnimationView != null) {
            removeView(mAnimationView);
            mAnimationView = null;
        }
        mScanStatusCircleView.setStartScan(false);
        mScanStatusProgressView.reset();
        for (Integer step : mRightsViews.keySet()) {
            ImageView imageView = mRightsViews.get(step);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

        mInteractiveStep = 0;
        mSilenceStep = 0;

        mNewNormalProgressView.reset();
    }

    public void finalStep() {
        // Posted to the UI thread like nextSilenceStep, so callers on other threads get the update
        // applied in order.
        post(new Runnable() {
            @Override
            public void run() {
                mSilenceStep = 100;
                mNewNormalProgressView.setProgress(mSilenceStep);
            }
        });
    }

    private Drawable getDrawable(int id) {
        return getContext().getResources().getDrawable(id);
    }

    /**
     * MODE_NORMAL shows the normal progress view; any other value shows the status circle instead.
     */
    public void setMode(int mode) {
        mMode = mode;
        if (mode == MODE_NORMAL) {
            mScanStatusCircleView.setVisibility(View.GONE);
            mNewNormalProgressView.setVisibility(View.VISIBLE);
        } else {
            mScanStatusCircleView.setVisibility(View.VISIBLE);
            mNewNormalProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * Also forwards the total to ScanStatusProgressView, which ignores it once any step has been
     * drawn.
     */
    public void setTotalStep(int total) {
        mTotalStep = total;
        mScanStatusProgressView.setTotalStep(total);
    }

    /**
     * The counter is incremented first. placeRightView takes mInteractiveStep - 1 as
     * the slot of the step just finished.
     */
    public void nextInteractiveStep() {
        mInteractiveStep++;
        placeRightView();
    }

    public void nextSilenceStep() {
        Log.e("step_track_", "nextSilenceStep。。。");
        post(new Runnable() {
            @Override
            public void run() {
                // The counter changes inside the posted runnable, so increments happen on the UI
                // thread in call order.
                mSilenceStep++;
                mNewNormalProgressView.setProgress(mSilenceStep);
            }
        });
    }

    /**
     * Shows the guide for the next step at slot mInteractiveStep. If a guide is already shown, it
     * first shrinks to nothing and is removed, and the new one appears 400 ms later; otherwise the
     * new one is added at once.
     */
    public void stepStart(final int type) {
        if (mAnimationView != null) {
            AnimUtil.scaleAnim(mAnimationView, 1.0f, 0f, new AnimUtil.AnimListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(mAnimationView);

                    ScanOverlayView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads mInteractiveStep when the delay ends, not when stepStart was
                            // called.
                            addAnimationImageViewByStep(mInteractiveStep, type);
                        }
                    }, 400);

                }
            });
        } else {
            addAnimationImageViewByStep(mInteractiveStep, type);
        }
    }

    /**
     * Maps an AliveDetector step type to its animation resource; any other type throws
     * IllegalArgumentException.
     */
    private synchronized int getAnimByType(int type) {
        switch (type) {
            case AliveDetector.STEP_CLOSE_EYES:
                return R.drawable.anim_blink;
            case AliveDetector.STEP_OPEN_MOUTH:
                return R.drawable.anim_open_mouth;
            case AliveDetector.STEP_RIGHT_FACE:
                return R.drawable.anim_right;
            case AliveDetector.STEP_LEFT_FACE:
                return R.drawable.anim_left;
            case AliveDetector.STEP_UP_FACE:
                return R.drawable.anim_up;
            case AliveDetector.STEP_DOWN_FACE:
                return R.drawable.anim_down;
                default:

        }
        throw new IllegalArgumentException("type == 0 ?????");
    }

    private synchronized void prepareDrawable() {
        Log.e(TAG, "prepareDrawable:0000 ");
        mDrawableHashMap.put(R.drawable.anim_blink, getDrawable(R.drawable.anim_blink));
        mDrawableHashMap.put(R.drawable.anim_left, getDrawable(R.drawable.anim_left));
        mDrawableHashMap.put(R.drawable.anim_right, getDrawable(R.drawable.anim_right));
        mDrawableHashMap.put(R.drawable.anim_up, getDrawable(R.drawable.anim_up));
        mDrawableHashMap.put(R.drawable.anim_down, getDrawable(R.drawable.anim_down));
        mDrawableHashMap.put(R.drawable.anim_open_mouth, getDrawable(R.drawable.anim_open_mouth));
        Log.e(TAG, "prepareDrawable:11111 ");
    }

    public void setFaceState(boolean detected) {

    }

    public void startScanAnim() {
        mScanAnimView.startScan();
    }

    public void startNormalScan() {

    }

    public void startActiveScan() {
        mScanStatusCircleView.setStartScan(true);
    }

    /**
     * Centres the ring horizontally at 0.382 of the screen height and leaves animSize between the
     * ring and the screen edge. For example, 1080x1920 with animSize 120 gives circleX 540,
     * circleY 733 (733.44 truncated), circleR 420 and interactiveProcessR 480, and processR is
     * circleR plus half of a 10 dp stroke.
     */
    private CircleConfig initSizeConfig() {
        CircleConfig circleConfig = new CircleConfig();
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        circleConfig.screenW = dm.widthPixels;
        circleConfig.screenH = dm.heightPixels;


        circleConfig.animSize = getResources().getDimensionPixelSize(R.dimen.guid_anim_size);
        circleConfig.circleX = circleConfig.screenW / 2;
        circleConfig.circleY = (int) (circleConfig.screenH * 0.382);
        circleConfig.circleR = circleConfig.screenW / 2 - circleConfig.animSize;

        circleConfig.processW = ResourceHelper.dp2px(getContext(), 10.0f);
        circleConfig.processR = circleConfig.circleR + circleConfig.processW / 2;

        circleConfig.interactiveProcessR = circleConfig.circleR + circleConfig.animSize / 2;

        return circleConfig;
    }

    /**
     * Shrinks the current guide, then shows a 40 px check mark at slot mInteractiveStep - 1,
     * reusing a view kept from an earlier run. The guide stays attached at scale 0 until stepStart
     * or reset removes it.
     */
    private void placeRightView() {
        if (mAnimationView == null) {
            MNLogger.e(TAG, "placeRightView imageView == null");
        }

        // The slot is captured now, so a later step change does not move this mark.
        final int position = mInteractiveStep - 1;
        final ImageView imageView = mAnimationView;
        AnimUtil.scaleAnim(imageView, 1.0f, 0f, new AnimUtil.AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd: ");

                ImageView rightView = mRightsViews.get(position);
                if (rightView == null) {
                    rightView = addImageView(position, 40);
                    mRightsViews.put(position, rightView);
                }
                final ImageView finalRightView = rightView;
                rightView.setVisibility(VISIBLE);
                rightView.setBackgroundResource(R.mipmap.right);
                // Left invisible so the mark does not flash at full size before the grow animation
                // starts.
                rightView.setVisibility(INVISIBLE);

                AnimUtil.scaleAnim(finalRightView, 0f, 1.0f, new AnimUtil.AnimListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // mInteractiveStep is zero only after reset, so marks from a cancelled run
                        // stay hidden and do not move the arc.
                        if (mInteractiveStep != 0) {
                            finalRightView.setVisibility(VISIBLE);

                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mInteractiveStep != 0) {
                            // Sets the arc to position finished segments and animates one more, so
                            // the arc ends at mInteractiveStep segments.
                            mScanStatusProgressView.nextStep(position);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scan animation when the overlay leaves the window.
        mScanAnimView.stopScan();
    }

    @Override
    public void onScanProgressAnimEnd() {
        Log.d(TAG, "onScanProgressAnimEnd: ");

    }
}
