package app.activity.history.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.activity.member.P2PMessageCallbacks
import app.common.DateFormatUtils
import app.session.model.SessionItem
import app.ui.binding.MessageCardItemBinding2
import app.ui.binding.MessageCardListBinding
import app.ui.binding.PlaceholderBinding
import app.ui.binding.ProgressOverlayBinding
import com.bumptech.glide.RequestManager

/**
 * The rows of the activity lists (inbox, my activities, expired activities). FeedAdapter,
 * CompactFeedAdapter and SimpleFeedAdapter pick the holder by the SessionItem's kind.
 */
abstract class ActivityHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: SessionItem?)

    /**
     * An activity card: publisher's avatar, title, time, the status text and the members' unread
     * count. A tap on the card opens the detail, a tap on its member area the chat or member list.
     */
    abstract class CardViewHolder(
        itemView: View,
        private val requestManager: RequestManager,
        private val listener: P2PMessageCallbacks
    ) : ActivityHistoryViewHolder(itemView) {
        protected var item: SessionItem? = null

        protected fun bindCard(
            item: SessionItem?,
            avatar: android.widget.ImageView,
            title: android.widget.TextView,
            content: android.widget.TextView,
            time: android.widget.TextView,
            status: android.widget.TextView,
            count: android.widget.TextView,
            members: View
        ) {
            this.item = item
            val history = item?.activityHistory ?: return
            val activity = history.activity
            val publisher = history.user
            requestManager.load(publisher?.avatar?.getSafeMediumUrl()).into(avatar)
            title.text = activity.activityTitle
            content.text = activity.activityTypeTitle ?: activity.position?.poiName
            time.text = if (activity.activityTime > 0) DateFormatUtils.formatDateTime(activity.activityTime) else ""
            status.text = activity.showText
            val unread = item.contacts?.sumOf { it.unreadCount } ?: 0
            count.isVisible = unread > 0
            count.text = unread.toString()
            itemView.setOnClickListener { this.item?.let(listener::onItemClick) }
            members.setOnClickListener { this.item?.let(listener::onActivityMemberClick) }
        }
    }

    /** Live rows, list_item_activity_history. */
    open class LiveCardViewHolder private constructor(
        private val binding: MessageCardItemBinding2,
        requestManager: RequestManager,
        listener: P2PMessageCallbacks
    ) : CardViewHolder(binding.root, requestManager, listener) {
        constructor(parent: ViewGroup, requestManager: RequestManager, listener: P2PMessageCallbacks) : this(
            MessageCardItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false), requestManager, listener
        )

        override fun bind(item: SessionItem?) {
            bindCard(item, binding.avatar, binding.name, binding.content, binding.time, binding.status,
                binding.count, binding.container)
        }
    }

    /** An owned group activity (members listed behind the card). */
    class MessageViewHolder(parent: ViewGroup, requestManager: RequestManager, listener: P2PMessageCallbacks) :
        LiveCardViewHolder(parent, requestManager, listener)

    /** An owned activity with one partner. */
    class SummaryViewHolder(parent: ViewGroup, requestManager: RequestManager, listener: P2PMessageCallbacks) :
        LiveCardViewHolder(parent, requestManager, listener)

    /** Someone else's activity. */
    class ReadCardViewHolder(parent: ViewGroup, requestManager: RequestManager, listener: P2PMessageCallbacks) :
        LiveCardViewHolder(parent, requestManager, listener)

    /** An expired activity, list_item_activity_history_invalid. */
    class EventViewHolder private constructor(
        private val binding: MessageCardListBinding,
        requestManager: RequestManager,
        listener: P2PMessageCallbacks
    ) : CardViewHolder(binding.root, requestManager, listener) {
        constructor(parent: ViewGroup, requestManager: RequestManager, listener: P2PMessageCallbacks) : this(
            MessageCardListBinding.inflate(LayoutInflater.from(parent.context), parent, false), requestManager, listener
        )

        override fun bind(item: SessionItem?) {
            bindCard(item, binding.avatar, binding.name, binding.content, binding.time, binding.status,
                binding.count, binding.container)
        }
    }

    /** A one-line row (list_item_load_more with its progress hidden) that runs an action on a tap. */
    abstract class TextRowViewHolder private constructor(
        protected val binding: ProgressOverlayBinding,
        text: String
    ) : ActivityHistoryViewHolder(binding.root) {
        constructor(parent: ViewGroup, text: String) : this(
            ProgressOverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false), text
        )

        init {
            binding.progress.isVisible = false
            binding.tvError.text = text
        }

        override fun bind(item: SessionItem?) {}
    }

    /** The entry to the expired activities, below the ongoing ones. */
    class ConfirmViewHolder(parent: ViewGroup, listener: P2PMessageCallbacks) :
        TextRowViewHolder(parent, "已失效的活动 >") {
        init {
            itemView.setOnClickListener { listener.onMeetPageClick(bindingAdapterPosition) }
        }
    }

    /** No ongoing activity: leads to the home feed. */
    class EmptyOngoingViewHolder(parent: ViewGroup, listener: P2PMessageCallbacks) :
        TextRowViewHolder(parent, "暂无进行中的活动，去首页看看") {
        init {
            itemView.setOnClickListener { listener.onHomeClick() }
        }
    }

    /** No activity of one's own: leads to the home feed. */
    class EmptyCompletedViewHolder(parent: ViewGroup, listener: P2PMessageCallbacks) :
        TextRowViewHolder(parent, "暂无活动，去首页看看") {
        init {
            itemView.setOnClickListener { listener.onHomeClick() }
        }
    }

    /** No expired activity. */
    class EmptyExpiredViewHolder(parent: ViewGroup) : TextRowViewHolder(parent, "暂无失效的活动")

    /** The divider after a run of owned group activities. */
    class HeaderViewHolder(parent: ViewGroup) : ActivityHistoryViewHolder(
        PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {
        override fun bind(item: SessionItem?) {}
    }

    /** Any other item: a row that takes no room. */
    class PlaceholderViewHolder(parent: ViewGroup) : ActivityHistoryViewHolder(
        View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }
    ) {
        override fun bind(item: SessionItem?) {}
    }
}
