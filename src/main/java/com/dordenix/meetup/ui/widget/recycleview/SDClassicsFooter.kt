/*
 * Pull-up footer for a refresh layout that shows only a grey arrow. Construction inflates the
 * footer layout, hides the progress view and the center layout, and centers the arrow. The refresh
 * layout then calls onStateChanged, which shows, hides and rotates the arrow for each state.
 * setNoMoreData flips a flag that hides the arrow and makes onStateChanged ignore every later
 * state until it is cleared.
 */
package com.dordenix.meetup.ui.widget.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dordenix.meetup.R
import com.scwang.smart.drawable.ProgressDrawable
import com.scwang.smart.refresh.classics.ArrowDrawable
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class SDClassicsFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClassicsAbstract<SDClassicsFooter>(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Changed through setNoMoreData; while true, onStateChanged does nothing to the arrow.
     */
    var mNoMoreData = false

    init {
        inflate(context, R.layout.footer_refresh_view, this)

        mArrowView = findViewById(R.id.ivArrow)
        mProgressView = findViewById(R.id.ivProgress)
        val centerLayout: View = findViewById(R.id.footerCenterLayout)
        mFinishDuration = 200
        mArrowDrawable = ArrowDrawable().apply {
            // 0xFF666666 is opaque grey in ARGB; toInt keeps the same bits as a negative Int.
            setColor(0xFF666666.toInt())
        }
        mArrowView.setImageDrawable(mArrowDrawable)
        mProgressDrawable = ProgressDrawable().apply {
            setColor(0xFF666666.toInt())
        }
        mProgressView.setImageDrawable(mProgressDrawable)

        // The cast throws ClassCastException unless the inflated layout holds ivArrow in a
        // RelativeLayout.
        val arrowLayoutParams = mArrowView.layoutParams as RelativeLayout.LayoutParams
        arrowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        mArrowView.layoutParams = arrowLayoutParams
        // One params object is shared by both views, so both get the center rule and any later
        // change to it affects both.
        mProgressView.layoutParams = arrowLayoutParams

        mProgressView.visibility = View.GONE
        centerLayout.visibility = View.GONE
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Visibility is touched only on an actual change, yet true is returned in every case.
        if (this.mNoMoreData != noMoreData) {
            this.mNoMoreData = noMoreData
            mArrowView.visibility = if (noMoreData) View.GONE else View.VISIBLE
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Progress is forced hidden on detach, whatever state left it visible.
        mProgressView.visibility = View.GONE
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // With no more data every state change is skipped, so the arrow stays as setNoMoreData
        // left it.
        if (!mNoMoreData) {
            when (newState) {
                RefreshState.None -> {
                    mArrowView.visibility = View.GONE
                    // Rotated back to 180 while hidden, so the next pull-up starts from that
                    // angle.
                    mArrowView.animate().rotation(180f)
                }
                RefreshState.PullUpToLoad -> {
                    mArrowView.visibility = View.VISIBLE
                    mArrowView.animate().rotation(180f)
                }
                RefreshState.Loading,
                RefreshState.LoadReleased -> {
                    mArrowView.visibility = View.GONE
                }
                RefreshState.ReleaseToLoad -> {
                    // Turning from 180 to 0 flips the arrow once the pull passes the release
                    // point.
                    mArrowView.animate().rotation(0f)
                }
                RefreshState.Refreshing -> {
                    mArrowView.visibility = View.GONE
                }
                else -> Unit
            }
        }
    }
}
