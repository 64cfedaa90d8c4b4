package app.viewmodel.activitymember

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.analytics.ActivityRepository
import app.session.model.SessionItem
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * "我的活动": the cached activities of "self" as rows, each with its members' IM sessions from the
 * recent contacts.
 */
class ActivityHistorySelfViewModel(private val repository: ActivityRepository) : ViewModel() {

    private val nim = ActivityNIMViewModel()

    val posts: Flow<PagingData<SessionItem>> =
        repository.pagedSelfActivities().cachedIn(viewModelScope)
            .combine(nim.recentContacts.asFlow().onStart { emit(emptyMap()) }) { paging, contacts ->
                paging.map { ActivityHistoryViewModel.toSessionItem(it, contacts) }
            }

    /** Each batch of incoming IM messages. */
    val messages: Flow<List<IMMessage>> = nim.recentMessagesFlow

    /** Reads the IM recent contacts again, so the rows show the current unread counts. */
    suspend fun refresh() {
        nim.queryRecentMessage()
    }
}
