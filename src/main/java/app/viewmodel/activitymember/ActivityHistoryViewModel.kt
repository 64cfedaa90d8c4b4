package app.viewmodel.activitymember

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.activity.response.ActivityHistoryResponse
import app.analytics.ActivityRepository
import app.paging.activity.Activity2
import app.paging.activity.ActivityHistory
import app.session.model.Contact
import app.session.model.SessionItem
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * The inbox (MESSAGE tab): the cached activities of "message_home" as rows, each with its members'
 * IM sessions (unread count, last message time) from the recent contacts.
 */
class ActivityHistoryViewModel(private val repository: ActivityRepository) : ViewModel() {

    private val nim = ActivityNIMViewModel()

    val posts: Flow<PagingData<SessionItem>> =
        repository.pagedMessageHome().cachedIn(viewModelScope)
            .combine(nim.recentContacts.asFlow().onStart { emit(emptyMap()) }) { paging, contacts ->
                paging.map { toSessionItem(it, contacts) }
            }

    /** Each batch of incoming IM messages. */
    val messages: Flow<List<IMMessage>> = nim.recentMessagesFlow

    /** Reads the IM recent contacts again, so the rows show the current unread counts. */
    suspend fun refresh() {
        nim.queryRecentMessage()
    }

    /** Creates the two-member IM team for the activity and returns its id. */
    suspend fun createTeam(activity: Activity2, userId: Long): String {
        return repository.createTeam("message_home", activity.activityId, activity.activityTitle ?: "", userId)
    }

    /** Fetches the activity again and stores it, e.g. after opening an expired one. */
    suspend fun fetchRemote(activityId: Long) {
        repository.updateActivity(activityId, null)
    }

    companion object {
        /**
         * The marker rows of the mediator become the empty card (EMPTY) and the expired-list entry
         * (SEPARATOR); rows of the expired phase (ref status 1) are expired rows; an owned group
         * activity (meetType 1) is a big row, other owned ones small "self" rows, the rest small
         * "user" rows. Each member's IM session is found by its team id.
         */
        @JvmStatic
        fun toSessionItem(history: ActivityHistory, contacts: Map<String, RecentContact>): SessionItem {
            val activity = history.activity
            when (activity.activityId) {
                ActivityHistoryResponse.EMPTY_ID -> return SessionItem.EmptyItem.INSTANCE
                ActivityHistoryResponse.SEPARATOR_ID -> return SessionItem.LoadingItem.INSTANCE
            }
            val members = history.groups?.map { member ->
                val contact = member.groupInfo.groupId?.let { contacts[it] }
                Contact(member, contact?.unreadCount ?: 0, contact?.time ?: 0L)
            }
            return when {
                history.ref.status == 1 -> SessionItem.ExpiredItem(history, members)
                activity.isOwner && activity.meetType == 1 -> SessionItem.BigItem(history, members)
                activity.isOwner -> SessionItem.SmallSelfItem(history, members)
                else -> SessionItem.SmallUserItem(history, members)
            }
        }
    }
}
