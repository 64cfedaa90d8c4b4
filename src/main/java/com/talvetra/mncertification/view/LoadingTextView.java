/*
 * Shows a fixed tip string followed by one, two or three dots, cycling in that order. Each step
 * reposts itself after mRepeatDuring milliseconds, 1000 by default.
 */
package com.talvetra.mncertification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordenix.meetup.R;

public class LoadingTextView extends TextView{

	private int mLoadingIndex;
	private String[] mDots={"%s.","%s..","%s..."};
	private int mRepeatDuring=1000;


	public LoadingTextView(Context context) {
		super(context, null);
	}

	public LoadingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

	}

	public void loading() {
		// The index cycles 0, 1, 2, 0, so the text runs ".", "..", "...", "." in turn.
		int index = mLoadingIndex%3;
		String format = String.format(mDots[index],getResources().getString(R.string.tip_detect_success_auth));
		setText(format);
		mLoadingIndex++;
		// The post has no stop condition. Each call to loading() starts its own repeating chain,
		// and every chain advances mLoadingIndex.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				loading();
			}
		},mRepeatDuring);
	}

	/**
	 * Takes effect from the next post onward; a delay already queued is not changed.
	 */
	public void setRepeatRate(int repeatDuring) {
		this.mRepeatDuring = repeatDuring;
	}
}
