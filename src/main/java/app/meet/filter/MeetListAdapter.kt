/*
 * Shows a list of meet rows and tag-group rows, and patches the list when a meet is deleted or
 * updated. Each list passed to the two-argument submitList is indexed by activity id, so
 * onMeetBeanEvent can find a row, change it in a copy of the items and submit that copy.
 * MeetWrapperData.type picks the view holder, and the bind step decides whether a meet row shows
 * its tag.
 */
package app.meet.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compat.removeAtOrNull
import app.compat.setOrNull
import app.meet.event.MeetEvent
import app.meet.event.OperationType
import app.meet.list.MeetItemViewHolder
import app.meet.list.NavTagGroupViewHolder
import app.recycler.BaseListAdapter
import app.recycler.EmptyViewHolder
import com.bumptech.glide.RequestManager

class MeetListAdapter(
    private val onMeetClickListener: OnMeetClickListener,
    private val requestManger: RequestManager,
) : BaseListAdapter<MeetWrapperData, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    /**
     * Maps each activity id to its row index in the last list given to the two-argument
     * submitList. Rows without a meetBean are skipped, and for a repeated id the later index wins.
     */
    private val activityIdToPosition = HashMap<Long, Int>()

    override fun submitList(list: MutableList<MeetWrapperData>?, commitCallback: Runnable?) {
        super.submitList(list, commitCallback)
        activityIdToPosition.clear()
        list?.forEachIndexed { index, meetWrapperData ->
            meetWrapperData.meetBean?.run {
                activityIdToPosition[activityId] = index
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemAt(position).type
    }

    fun onMeetBeanEvent(meetBeanEvent: MeetEvent) {
        val activityId = meetBeanEvent.meetId
        // Events for meets that are not in the current list are ignored.
        if (activityIdToPosition.containsKey(activityId)) {
            val index = activityIdToPosition[activityId]!!
            val original = itemAt(index)
            // A copy is changed and submitted instead of the current items being edited in place.
            // An operation other than DELETE or UPDATE resubmits an unchanged copy.
            val newList = ArrayList<MeetWrapperData>(items?.size ?: 0).apply { addAll(items ?: arrayListOf()) }
            when {
                meetBeanEvent.operation == OperationType.DELETE -> newList.removeAtOrNull(index)
                meetBeanEvent.operation == OperationType.UPDATE -> {
                    original?.run {
                        // 只替换活动数据，类型与标签保持不变
                        val wrapperData = copy(
                            meetBean = meetBeanEvent.bean
                        )
                        newList.setOrNull(index, wrapperData)
                    }
                }
            }
            submitList(newList)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemAt(position)
        when (holder) {
            is NavTagGroupViewHolder -> holder.bindTags(item?.navTagsList)
            is MeetItemViewHolder -> {
                // && binds tighter than ||. With rows [tag group, meet, meet], position 1 gets the
                // tag; with [meet, meet], only position 0 does.
                val hasTag = position == 0 || position == 1 && getItemViewType(0) == MeetWrapperData.MEET_TYPES
                holder.bindMeet(item, hasTag)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MeetWrapperData.MEET_TYPES -> {
                NavTagGroupViewHolder.factory.create(parent, onMeetClickListener, requestManger)
            }
            MeetWrapperData.MEET_NORMAL_TYPE -> {
                MeetItemViewHolder.factory.create(parent, onMeetClickListener, requestManger)
            }
            else -> {
                // Any other type, MEET_ERROR included, gets an empty holder.
                EmptyViewHolder.companion.createEmptyHolder(parent)
            }
        }
    }


}
