/*
 * Pull-down header for a refresh layout built on the same base as the footer, with the arrow
 * centered and the progress and center views hidden at construction. onStateChanged shows the
 * arrow upright while idle or pulling, turns it 180 degrees past the release point, and hides it
 * while refreshing or loading. Unlike the footer it has no no-more-data flag and sets no progress
 * drawable.
 */
package com.dordenix.meetup.ui.widget.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.dordenix.meetup.R
import com.scwang.smart.refresh.classics.ArrowDrawable
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class SDClassicsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClassicsAbstract<SDClassicsHeader>(context, attrs, defStyleAttr), RefreshHeader {

    init {
        inflate(context, R.layout.header_refresh_view, this)

        mArrowView = findViewById(R.id.ivArrow)
        mProgressView = findViewById(R.id.ivProgress)
        val centerLayout: View = findViewById(R.id.centerLayout)
        mFinishDuration = 200
        mArrowDrawable = ArrowDrawable().apply {
            // 0xFF666666 is opaque grey; the progress view gets no color or drawable here.
            setColor(0xFF666666.toInt())
        }
        mArrowView.setImageDrawable(mArrowDrawable)
        (mProgressView as? LottieAnimationView)?.playAnimation()

        // Throws ClassCastException unless ivArrow sits in a RelativeLayout.
        val arrowLayoutParams = mArrowView.layoutParams as RelativeLayout.LayoutParams
        arrowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        mArrowView.layoutParams = arrowLayoutParams
        // The progress view receives the very same params object, sharing the center rule.
        mProgressView.layoutParams = arrowLayoutParams

        // Any Lottie animation started above keeps running while this view stays hidden.
        mProgressView.visibility = View.GONE
        centerLayout.visibility = View.GONE
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None,
            RefreshState.PullDownToRefresh -> {
                mArrowView.visibility = View.VISIBLE
                mArrowView.animate().rotation(0f)
            }
            RefreshState.Refreshing,
            RefreshState.RefreshReleased -> {
                mArrowView.visibility = View.GONE
            }
            RefreshState.ReleaseToRefresh -> {
                // Flipping to 180 marks that releasing now will start a refresh.
                mArrowView.animate().rotation(180f)
            }
            RefreshState.ReleaseToTwoLevel -> {
                // Pulling on into the two-level zone turns the arrow back to 0.
                mArrowView.animate().rotation(0f)
            }
            RefreshState.Loading -> {
                mArrowView.visibility = View.GONE
            }
            else -> Unit
        }
    }
}
