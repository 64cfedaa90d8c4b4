/*
 * Holds the state and actions behind a one-to-one chat screen tied to a single activity. It
 * exposes the stored activity as LiveData, refreshes it through the repository, and forwards
 * accept, finish, complete and greeting requests to the repository or IMApi. Most actions send a
 * SensorsAnalytics event first and then delegate. Two private flags make the first-entry hint and
 * the enter-chat tracking happen once per ViewModel. The factory builds the ViewModel from the
 * activity id, entry source and dependencies it is given.
 */
package app.viewmodel.activitymember

import androidx.lifecycle.LiveData
import app.analytics.ActivityRepository
import app.analytics.SensorsAnalytics
import app.meet.timefilter.AppointmentStatus.*
import app.network.ApiResponse
import app.paging.activity.Activity2
import app.paging.activity.ActivityHistory
import app.remote.api.IMApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActivityP2PMessageViewModel(
        private val activityId: Long,
        private val entrySource: Int,
        private val api: IMApi,
        private val repository: ActivityRepository
):ViewModel() {

    /**
     * The repository observes this activity id; the synchronous checks below read its current
     * value, which stays null until the repository has delivered one.
     */
    val activityLiveData: LiveData<ActivityHistory> = repository.observeActivity(activityId)
    private var checkedOnce = false
    private var chatDetailEntered = false

    /**
     * 是否为当前用户
     */
    fun isCurrentUser(userId: Long): Boolean {
        return userId == repository.getCurrentUserId()
    }

    /**
     * 可操作的条件：需要归属当前用户
     */
    fun isGroupPending(groupId: String): Boolean {
        // Finds the group with the given id in the loaded activity; the result is null when the
        // activity is not loaded, has no groups, or no group matches.
        val finishedGroupId = activityLiveData.value?.let { activity ->
            activity.groups?.find { it.groupInfo.groupId == groupId }
        }
        // True only for a meetType 2 activity owned by the current user whose matched group has
        // chatStatus 0 or 2; an unmatched group or an unloaded activity gives false.
        return activityLiveData.value?.let {
            it.activity.meetType == 2 && it.ref.userId == repository.getCurrentUserId() &&
                    (finishedGroupId?.groupInfo?.chatStatus == 0 || finishedGroupId?.groupInfo?.chatStatus == 2)
        } ?: false

    }

    /**
     * 是否为首次执行
     */
    fun shouldShowFirstEntryHint(): Boolean {
        // Works once: only the first call can return true, and only when the screen was entered
        // with source 3; every later call returns false.
        if (!checkedOnce) {
            checkedOnce = true
            return entrySource == 3
        } else {
            return false
        }
    }

    /**
     * 历史活动
     */
    suspend fun queryActivityHistory(selfId: Long): ActivityHistory? {
        val updatedActivityHistory = repository.updateActivity(
            activityId = activityId,
            userId = selfId
        )
        // The enter event is tracked only after a refresh returns a value; a null result sends
        // nothing and leaves the flag unset, so a later refresh can still track it.
        updatedActivityHistory?.let { trackEnterChatDetail(updatedActivityHistory.activity) }
        return updatedActivityHistory
    }

    suspend fun sendRequest(toId: String, helloMessage: String): ApiResponse<Any> {
        return api.sendHelloMessage(toId, helloMessage)
    }

    //创建截局
    suspend fun finishActivity(historyActivity: Activity2,userId: Long): Int? {
        SensorsAnalytics.INSTANCE.track(
            "activityFinishClient",
            mapOf("activity_id" to historyActivity.activityId)
        )
        return repository.acceptActivity(historyActivity, userId = userId)
    }

    suspend fun acceptInvite(historyActivity: Activity2): Int? {
        SensorsAnalytics.INSTANCE.track(
            "acceptInviteClient",
            mapOf("invite_id" to historyActivity.activityId)
        )
        return repository.acceptInvite(historyActivity)
    }

    // 完成活动/约玩（已完成）
    suspend fun finishActivityWithTrack(historyActivity: Activity2): Int? {
        // meetType 1 sends a meet event keyed by activity_id and 2 sends an invite event keyed by
        // invite_id; type is post when the current user owns the activity and attend otherwise.
        // Any other meetType sends no event but still completes.
        if (historyActivity.meetType == 1) {
            SensorsAnalytics.INSTANCE.track(
                "clickFinishMeetClient",
                mapOf(
                    "activity_id" to historyActivity.activityId,
                    "type" to if (repository.getCurrentUserId() == historyActivity.userId) "post" else "attend",
                    "meetup_user_id" to repository.getCurrentUserId()
                )
            )
        } else if (historyActivity.meetType == 2) {
            SensorsAnalytics.INSTANCE.track(
                "clickFinishInviteClient",
                mapOf(
                    "invite_id" to historyActivity.activityId,
                    "type" to if (repository.getCurrentUserId() == historyActivity.userId) "post" else "attend",
                    "meetup_user_id" to repository.getCurrentUserId()
                )
            )
        }

        return repository.completeActivity(historyActivity)
    }

    /**
     * 进入聊天页埋点
     */
    fun trackEnterChatDetail(historyActivity: Activity2) {
        // queryActivityHistory calls this on every successful refresh, so the flag keeps the event
        // to one per ViewModel.
        if (chatDetailEntered) return
        chatDetailEntered = true

        val params = buildActivityTrackingParams(historyActivity)

        SensorsAnalytics.INSTANCE.track("enterChatDetailClient", params)
    }

    companion object {


        fun buildActivityTrackingParams(activity: Activity2): Map<String, Any> {
            val status = activity.showStatus

            return buildMap {
                // Sorts showStatus codes into four labels; for example, a status equal to
                // MEMBER_ING.code becomes underway, PUBLISHER_COMPLETE.code becomes finish_meet,
                // and any code not listed becomes unknown.
                put("status", when (status) {

                    PUBLISHER_INIT.code,
                    PUBLISHER_ING.code,
                    MEMBER_INIT.code,
                    MEMBER_ING.code,
                    INVITER_ING.code,
                    ACCEPTOR_ING.code -> "underway"

                    PUBLISHER_FAIL_TIMEOUT.code,
                    PUBLISHER_FAIL_CANCEL.code,
                    PUBLISHER_FAIL_EXPIRED.code,
                    PUBLISHER_FAIL_REJECTED.code,
                    MEMBER_FAIL_TIMEOUT.code,
                    MEMBER_FAIL_CANCEL.code,
                    MEMBER_FAIL_REJECTED.code,
                    INVITER_FAIL_TIMEOUT.code,
                    INVITER_FAIL_CANCEL.code,
                    ACCEPTOR_FAIL_TIMEOUT.code,
                    ACCEPTOR_FAIL_CANCEL.code -> "overdue"

                    PUBLISHER_SUCCESS.code,
                    PUBLISHER_WAIT_COMPLETE.code,
                    MEMBER_SUCCESS.code,
                    MEMBER_WAIT_COMPLETE.code,
                    INVITER_SUCCESS.code,
                    INVITER_WAIT_COMPLETE.code,
                    ACCEPTOR_SUCCESS.code,
                    ACCEPTOR_WAIT_COMPLETE.code -> "finish"

                    PUBLISHER_COMPLETE.code,
                    MEMBER_COMPLETE.code,
                    INVITER_COMPLETE.code,
                    ACCEPTOR_COMPLETE.code -> "finish_meet"

                    else -> "unknown"
                })
                // The id key depends on the type: 1 gives activity_id, 2 gives invite_id, and any
                // other meetType leaves only status in the map.
                when (activity.meetType) {
                    1 -> {
                        put("activity_id", activity.activityId)
                    }

                    2 -> {
                        put("invite_id", activity.activityId)
                    }

                }
            }
        }
    }

}

/**
 * ViewModel工厂
 */
class ActivityP2PViewModelFactory(
    private val activityId: Long,
    private val entrySource: Int,
    private val api: IMApi,
    private val repository: ActivityRepository
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds ActivityP2PMessageViewModel from the stored arguments,
     * so the unchecked cast holds only when that class is the one requested.
     */
    override fun <T : ViewModel > create(modelClass: Class<T>): T {
        return ActivityP2PMessageViewModel(activityId, entrySource, api, repository) as T
    }
}
