/*
 * Scales a view on both axes together from start to end over 200 ms and reports progress to an
 * AnimListener. AnimListener supplies empty cancel and repeat callbacks, so a subclass only has to
 * implement start and end.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {


	public static void scaleAnim(View v,float start,float end,AnimListener animListener){
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(v,View.SCALE_X,start,end);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(v,View.SCALE_Y,start,end);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX,animatorY);
		animatorSet.setDuration(200);
		animatorSet.addListener(animListener);
		animatorSet.start();
	}

	public static abstract class AnimListener implements Animator.AnimatorListener{

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	}
}
