/*
 * Slides a 77-pixel scan-line image up the view and then back down, repeating until stopScan. The
 * animator runs 0 to 1 to 2: from 0 to 1 the line moves from the bottom edge to the top, and from
 * 1 to 2 it moves from the top back to the bottom, turned 180 degrees. isScanning blocks a second
 * start. Ending the animator hides the line and clears its rotation.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dordenix.meetup.R;

public class ScanAnimView extends FrameLayout {

	private static final float LINE_HEIGHT_PERCENT = 0.3f;
	private int mHeight = 0;
	private float mProgress;
	private ValueAnimator mValueAnimator;
	private boolean isScanning = false;
	private boolean isDowning = false;
	private ImageView mImageView;

	public ScanAnimView(Context context) {
		this(context,null);
	}

	public ScanAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImageView = new ImageView(context);
		mImageView.setImageResource(R.drawable.scan_line2);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mImageView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		mImageView.setVisibility(INVISIBLE);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
		if (layoutParams == null){
			// The height is 77 raw pixels, not density-scaled.
			layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,77);
		}else {
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = 77;
		}
		mImageView.setPivotX(measuredWidth/2f);
		// The pivot is the middle of the line, so the 180-degree turn flips it in place.
		mImageView.setPivotY(77/2f);
		mImageView.setLayoutParams(layoutParams);
		mHeight = measuredHeight;
	}

//   0->1从下向上滑动，1->2从上向下滑动
	public void startScan(){
		if (isScanning)return;
		isScanning = true;
		mValueAnimator = new ValueAnimator();
		mValueAnimator.setFloatValues(0,1,2);
		mValueAnimator.setDuration(2000);
		// 10,000 repeats of 2,000 ms each last about 5.5 hours, so in practice the scan runs until
		// stopScan.
		mValueAnimator.setRepeatCount(10000);
		mValueAnimator.addListener(new AnimUtil.AnimListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				isDowning = false;
				mImageView.setRotation(0);
				mImageView.setVisibility(GONE);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				mImageView.setVisibility(VISIBLE);
			}
		});
		mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Float value = (Float) animation.getAnimatedValue();
				int lineMoveY;
				// Going up, 1 - value maps 0 to the full height and 0.5 to half of it. Going down,
				// value - 1 maps 1.5 to half the height and 2 to the full height.
				if (value<1){
					// isDowning makes the rotation change only when the direction switches, not on
					// every frame.
					if (isDowning){
						isDowning = false;
						mImageView.setRotation(0);
					}
					lineMoveY = (int) ((1-value) * getHeight());
				}else {
					lineMoveY = (int) ((value-1) * getHeight());
					if (!isDowning){
						isDowning = true;
						mImageView.setRotation(180);
					}
				}
				mImageView.setY(lineMoveY);
			}
		});
		mValueAnimator.start();
	}

	public void stopScan(){
		isScanning = false;
		// end() jumps to the final value and fires onAnimationEnd, which hides the line. Since
		// isScanning is now false, the next startScan builds a new animator.
		if (mValueAnimator != null)mValueAnimator.end();
	}

}
