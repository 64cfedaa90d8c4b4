package app.viewmodel.activitymember

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.network.ApiResponse
import app.chat.p2p.InviteMessage.Companion.mapToInviteMessage
import app.chat.p2p.ActivityAcceptMessage.Companion.mapToAcceptMessage
import app.paging.activity.Activity2
import app.paging.activity.ActivityHistory
import app.activity.response.ActivityChatListResponse
import app.analytics.ActivityRepository
import app.analytics.ImSessionManager
import app.meet.timefilter.AppointmentStatus
import app.session.model.GroupItem.MemberItem
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class ActivityMemberViewModel(
    private val activityId: Long,
    private val repository: ActivityRepository
) : ViewModel() {

    // 活动成员列表（整合 IM 最近会话）
    val activityHistory: Flow<Pair<ActivityHistory, List<MemberItem>?>?> =
        combine(
            repository.observeActivity(activityId).asFlow(),
            flow<Map<String, RecentContact>> { with(HistoryCollector) { collect() } }
        ) { history, contacts ->
            history ?: return@combine null
            setActivity(history.activity)
            history to history.groups?.map { group ->
                val contact = contacts[group.groupInfo.groupId.toString()]?.takeIf { it.msgType != MsgTypeEnum.notification }
                contact ?: return@map MemberItem(group, null, 0, 0L, 0)
                MemberItem(group, titleOf(contact), 0, contact.time, contact.unreadCount)
            }
        }

    // IM 最近会话来源
    private val messageChannel = ActivityNIMViewModel()

    init {
        messageChannel.recentContacts
    }

    private fun titleOf(it: RecentContact): String? {
        val attachment = it.takeIf { it.msgType == MsgTypeEnum.custom }
            ?.attachment
        attachment ?: return it.content
        val invite = attachment.mapToInviteMessage()
        return invite?.title ?: attachment.mapToAcceptMessage()?.title ?: it.content
    }

    // IM 消息流（直接关联本地 messageChannel）
    val imMessages= messageChannel.recentMessagesFlow


    /**
     * 创建群聊
     * @return 创建的群id
     */
    suspend fun createTeam(soundId: Long): String {

        val data = this.activity ?: throw IllegalStateException("activity is null")
        return repository.createTeam(
            type = "message_home",
            activityId = data.activityId,
            teamName = data.activityTitle ?: "",
            userId = soundId
        ) ?: throw IllegalStateException("activity is null")
    }

    suspend fun fetchMembers(): ApiResponse<List<ActivityChatListResponse>> {
        return repository.fetchActivityList(activityId)
    }

    fun applyShowStatus(
        messages: List<ActivityChatListResponse>,
        list: List<MemberItem>?
    ): List<MemberItem>? {
        val map = messages.associateBy {
            it.member.groupId.toString()
        }
        return list?.map {
            val group = map[it.groupMember.groupInfo.groupId.toString()]
                ?: return@map it
            it.copy(it.groupMember, it.content, group.showStatus, if (AppointmentStatus.finder.isSettled(group.showStatus)) Long.MAX_VALUE else it.time, it.unreadCount)
        }?.sortedWith(RecentTimeComparator())
    }


    /**
     * 通过索引更新消息组最新消息
     */
    suspend fun mergeRecentMessage(
        imMessages: List<IMMessage>,
        memberItems: List<MemberItem>?
    ): List<MemberItem>? {

        val messagesBySession = imMessages.associateBy { it.sessionId }

        val map = ImSessionManager.INSTANCE.queryRecentContacts().associateBy { it.contactId }

        return memberItems?.map {
            val imMessage = messagesBySession[it.groupMember.groupInfo.groupId.toString()]
                ?: return@map it
            val contact = map[imMessage.sessionId] ?: return@map it
            it.copy(it.groupMember, titleOf(contact), it.showStatus, contact.time, contact.unreadCount)
        }
    }

    private var activity: Activity2? = null

    fun getActivity(): Activity2? {
        return activity
    }

    fun setActivity(activity: Activity2?) {
        this.activity = activity
    }
}
