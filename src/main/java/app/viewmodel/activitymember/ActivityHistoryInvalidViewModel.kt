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
import app.session.model.Contact
import app.session.model.SessionItem
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * "失效活动": the cached expired activities ("invalid") as expired rows, the empty marker as the
 * empty row.
 */
class ActivityHistoryInvalidViewModel(private val repository: ActivityRepository) : ViewModel() {

    private val nim = ActivityNIMViewModel()

    val posts: Flow<PagingData<SessionItem>> =
        repository.pagedInvalidActivities().cachedIn(viewModelScope)
            .combine(nim.recentContacts.asFlow().onStart { emit(emptyMap()) }) { paging, contacts ->
                paging.map { history ->
                    if (history.activity.activityId == ActivityHistoryResponse.EMPTY_ID) {
                        SessionItem.EmptyItem.INSTANCE
                    } else {
                        SessionItem.ExpiredItem(history, history.groups?.map { member ->
                            val contact = member.groupInfo.groupId?.let { contacts[it] }
                            Contact(member, contact?.unreadCount ?: 0, contact?.time ?: 0L)
                        })
                    }
                }
            }

    /** Each batch of incoming IM messages. */
    val messages: Flow<List<IMMessage>> = nim.recentMessagesFlow

    /** Reads the IM recent contacts again, so the rows show the current unread counts. */
    suspend fun refresh() {
        nim.queryRecentMessage()
    }

    /** Creates the two-member IM team for the activity and returns its id. */
    suspend fun createTeam(activity: Activity2, userId: Long): String {
        return repository.createTeam("invalid", activity.activityId, activity.activityTitle ?: "", userId)
    }
}
