package app.viewmodel.activitymember

import app.analytics.ImSessionManager
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.FlowCollector

object HistoryCollector {
    suspend fun FlowCollector<Map<String, RecentContact>>.collect() {
        val contactsById = ImSessionManager.INSTANCE.queryRecentContacts().associateBy {
            it.contactId
        }
        emit(contactsById)
    }
}
