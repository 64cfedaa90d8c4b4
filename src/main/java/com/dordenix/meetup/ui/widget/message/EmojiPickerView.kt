/*
 * Shows emoji as pages of a ViewPager2, with up to 27 emoji per page and a delete key, above a row
 * of dot indicators. onFinishInflate builds the pager adapter. Each page then gets its own grid
 * adapter, which starts at emoji page × 27. Taps on a grid cell go to forwardingListener, which
 * passes them to whatever clickListener holds at tap time. The dot row is kept in step with the
 * page count, and the dot for the current page is selected on every scroll callback.
 */
package com.dordenix.meetup.ui.widget.message

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.compat.getLayoutInflater
import app.ui.binding.ImageOnlyBinding
import app.ui.binding.PagerBinding
import app.ui.binding.RecyclerBinding
import app.common.EmojiManager
import com.dordenix.meetup.R
import kotlin.math.ceil

class EmojiPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: PagerBinding = PagerBinding.inflate(LayoutInflater.from(context), this, true)

    interface OnEmojiClickListener {
        //点击表情
        fun onEmojiClick(emoji: String)

        //点击删除键
        fun onDeleteClick()
    }

    var clickListener: OnEmojiClickListener? = null

    /**
     * Pages keep this fixed object rather than clickListener itself, so a listener set or replaced
     * after setup still gets clicks; while clickListener is null, taps are dropped.
     */
    private val forwardingListener = object : OnEmojiClickListener {
        override fun onEmojiClick(emoji: String) {
            clickListener?.onEmojiClick(emoji)
        }

        override fun onDeleteClick() {
            clickListener?.onDeleteClick()
        }
    }

    /**
     * Android calls this only after inflating the view from XML, so a view built in code gets no
     * adapter and no dots.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val sdEmoji = EmojiManager.getInstance(context)
        val adapter = EmojiPagerAdapter(sdEmoji, forwardingListener)
        binding.viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // position here is the leftmost visible page, so while swiping forward from page 0
                // the selected dot stays on 0 until page 1 settles.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // update the page indicator
                    updateIndicator(position, adapter.itemCount)
                }
            })
            this.adapter = adapter
        }
        // Selects the first dot before any scroll callback has arrived.
        updateIndicator(0, adapter.itemCount)
    }

    /**
     * Loops to the larger of the dot count and the page count. With 2 dots and 3 pages, a third
     * dot is appended. With 3 dots and 2 pages, dot 2 is hidden and dots 0–1 are shown, with the
     * dot at position selected.
     */
    private fun updateIndicator(position: Int, itemCount: Int) {
        val views = binding.tabBar
        val childCount = views.childCount
        for (i in 0 until childCount.coerceAtLeast(itemCount)) {
            val imgView: ImageView
            if (itemCount > childCount) {
                imgView = if (i < childCount) {
                    views.getChildAt(i) as ImageView
                } else {
                    ImageView(context).apply {
                        setImageResource(R.drawable.point_selector)
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            // These margins are raw pixels, not dp.
                            leftMargin = 8
                            rightMargin = 8
                        }
                        views.addView(this, params)
                    }
                }
            } else {
                if (i >= itemCount) {
                    views.getChildAt(i).visibility = View.GONE
                    continue
                }
                imgView = views.getChildAt(i) as ImageView
            }
            imgView.apply {
                id = i
                isSelected = i == position
                visibility = View.VISIBLE
            }
        }
    }

    class EmojiPageViewHolder(
        parent: ViewGroup,
        val sdEmoji: EmojiManager,
        val listener: OnEmojiClickListener,
        val binding: RecyclerBinding = RecyclerBinding.inflate(parent.getLayoutInflater(), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindPage(page: Int) {
            val list = binding.list
            // Page n starts at emoji index n × 27, so page 2 begins at 54.
            list.adapter = EmojiGridAdapter(sdEmoji, page * 27, listener)
        }
    }

    class EmojiViewHolder(
        parent: ViewGroup,
        val binding: ImageOnlyBinding = ImageOnlyBinding.inflate(parent.getLayoutInflater(), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindDrawable(drawable: Drawable) {
            binding.iconView.setImageDrawable(drawable)
        }
    }

    class EmojiPagerAdapter(
        private val sdEmoji: EmojiManager,
        private val listener: OnEmojiClickListener,
    ) : RecyclerView.Adapter<EmojiPageViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiPageViewHolder {
            return EmojiPageViewHolder(parent, sdEmoji, listener)
        }

        override fun onBindViewHolder(holder: EmojiPageViewHolder, position: Int) {
            holder.bindPage(position)
        }

        override fun getItemCount(): Int {
            // Rounds up so that a partly filled last page still gets its own page: 60 emoji give
            // ceil(60 / 27) = 3 pages, and 0 emoji give none.
            return ceil(sdEmoji.getEmojiCount().toFloat() / 27).toInt()
        }
    }

    class EmojiGridAdapter(
        private val sdEmoji: EmojiManager,
        private val startIndex: Int,
        private val listener: OnEmojiClickListener?,
    ) : RecyclerView.Adapter<EmojiViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val holder = EmojiViewHolder(parent)
            // Reads layoutPosition at tap time. The last cell sends a delete, and any other cell
            // sends the tag at position + startIndex.
            holder.itemView.setOnClickListener {
                if (listener == null) return@setOnClickListener
                holder.layoutPosition.let {
                    if (it == itemCount - 1) {
                        listener.onDeleteClick()
                    } else {
                        listener.onEmojiClick(sdEmoji.getEmojiTag(it + startIndex))
                    }
                }
            }

            return holder
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            // The last position is always the delete key, however few emoji the page holds.
            val drawable = if (position == itemCount - 1) {
                sdEmoji.deleteDrawable
            } else {
                sdEmoji.getEmojiDrawable(position + startIndex)
            }
            holder.bindDrawable(drawable)
        }

        /**
         * With 60 emoji, page 2 has startIndex 54, giving 60 − 54 + 1 = 7 cells: six emoji and the
         * delete key. A full page is capped at 28.
         */
        override fun getItemCount(): Int {
            // up to 27 emoji per page, plus the delete key as the last item
            return (sdEmoji.getEmojiCount() - startIndex + 1).coerceAtMost(28)
        }
    }

}
