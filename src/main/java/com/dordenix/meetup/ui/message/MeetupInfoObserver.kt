/*
 * Renders the observed activity history into the chat input layout: title, address, date text, the
 * panel's pending state, the partner's avatars and background. The chat partner comes from the
 * group whose id matches the fragment's navArgs.groupId. The first emission that has a partner
 * creates the fragment's chatModel and loads history, and later emissions reuse that model. When
 * the action button is invisible, the observer also refreshes the button from a remote history
 * query once the fragment is resumed.
 */
package com.dordenix.meetup.ui.message

import android.view.View
import app.account.AccountStore
import app.ui.binding.ChatInputBinding
import app.paging.activity.ActivityHistory
import app.chat.p2p.InviteMessage as ActivityInviteMessage
import app.chat.p2p.Chatter
import app.chat.p2p.P2PMessage
import app.meet.timefilter.TimeSlot
import app.glide.GlideExtensionsKt.placeAndErrorColor
import app.common.DateFormatUtils
import app.ui.theme.ImageColorHelper
import app.common.error.ErrorHandlers
import com.dordenix.meetup.data.Address
import com.dordenix.meetup.data.repositories.ChatMessageModel
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import kotlin.coroutines.cancellation.CancellationException

internal class MeetupInfoObserver<T : ActivityHistory?>(
    private val binding: ChatInputBinding,
    private val requestManager: RequestManager,
    private val fragment: ActivityP2PMessageFragment
) :
    Observer<ActivityHistory?> {
    override fun onChanged(info: ActivityHistory?) {
        // A null emission leaves every view unchanged.
        info ?: return
        binding.tvTitle.text = info.activity.activityTitle
        // If the activity has no position, or the position has no poi name, the poi name of
        // Address.randomAddress is shown.
        binding.tvMeetAddress.text = info.activity.position?.poiName ?: Address.randomAddress.poiName
        binding.tvDate.text = if (info.activity.activityTime == 0L) {

            // An activity time of 0 means there is no fixed time. The text depends on whether the
            // activity's user is the current user, and a missing user is checked as id 0. In the
            // other-user text, gender 1 gives 他 and any other value gives 她.
            if (fragment.viewModel.isCurrentUser(info.user?.id ?: 0)) {
                "随时有空，你来决定"
            } else {
                "${info.user?.let { if (it.gender == 1) "他" else "她" } ?: ""}都可以，我来决定"
            }
        } else {
            // Otherwise the time is formatted with the time slot found by freeTimeType, plus a
            // flag that is true only for meetType 1.
            DateFormatUtils.formatDisplayTime(
                info.activity.activityTime,
                TimeSlot.finder.findByCode(
                    info.activity.freeTimeType,
                ),
                info.activity.meetType == 1
            )
        }
        //是否显示待回复
        fragment.pendingScroll =
            fragment.viewModel.isGroupPending(fragment.navArgs.groupId)
        // The panel gets state 1 when the group is pending and 0 otherwise.
        binding.messageInputPanel.setPanelState(if (fragment.pendingScroll) 1 else 0)
        val group =
            info.groups?.firstOrNull { it.groupInfo.groupId == fragment.navArgs.groupId }
        // Both the avatar and the nickname must be non-null, or the !! throws. The avatar URL is
        // the first non-empty one in the order medium, large, origin, tiny, and an empty string if
        // none is set.
        val pery = group?.user?.let { user ->
            val avatar = user.avatar!!
            Chatter(
                user.id,
                user.nickname!!,
                listOf(
                    avatar.mediumUrl,
                    avatar.largeUrl,
                    avatar.originUrl,
                    avatar.tinyUrl
                ).firstOrNull { !it.isNullOrEmpty() } ?: "")
        }
        // The current user carries only the stored self id, with an empty name and avatar.
        val me = Chatter(AccountStore.from(fragment.requireContext()).selfId, "", "")
        binding.titleBarTvTitle.text = pery?.name
        if (pery != null) {
            // The chat model is created once per view, on the view's lifecycle, so later
            // emissions neither rebuild it nor reload history.
            if (fragment.chatModel == null) {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                val groupId = fragment.navArgs.groupId
                val chatModel = ChatMessageModel(lifecycle, groupId, pery, me, fragment)
                fragment.chatModel = chatModel
                // History loading is anchored on the adapter's first current item, or on null when
                // its list is empty.
                val currentList = fragment.adapter!!.currentList
                chatModel.loadHistory(currentList.firstOrNull(), object : ChatMessageModel.HistoryCallback {
                    override fun onHistory(list: List<P2PMessage>) {
                        // An empty page changes nothing. Otherwise the page is prepended and the
                        // list scrolls to its last item, e.g. to position 24 when 25 items are
                        // shown.
                        if (list.isNotEmpty()) {
                            fragment.adapter?.apply {
                                prependMessages(list, SetViewStateTaskA(fragment)::invoke)
                                val binding1 = fragment.getBinding()!!
                                binding1.recyclerView.scrollToPosition(getItemCount() - 1)
                            }
                        }
                    }
                }
                )
            }
            // group is non-null here, because pery is built only when group?.user exists.
            val otherUser = group!!.user!!
            binding.ivAvatar.let {
                // The small avatar tries the tiny URL first, and bgColor is passed to
                // placeAndErrorColor together with the request.
                placeAndErrorColor(requestManager.load(otherUser.avatar?.let { avatar ->
                    listOf(
                        avatar.tinyUrl,
                        avatar.mediumUrl,
                        avatar.largeUrl,
                        avatar.originUrl
                    ).firstOrNull {
                        !it.isNullOrEmpty()
                    } ?: ""
                }),
                    otherUser.avatar?.bgColor
                ).into(AvatarImageTarget(it, it))
            }
            // cardColor is tried before bgColor, and a missing or unparsable color gives 0.
            binding.ivBackground.setBackgroundColor(
                ImageColorHelper.INSTANCE.parseColorOrNull(otherUser.avatar?.cardColor ?: otherUser.avatar?.bgColor) ?: 0
            )
            // The large avatar reverses the order: largeUrl comes first and tinyUrl last.
            placeAndErrorColor(requestManager.load(otherUser.avatar?.let { avatar ->
                listOf(
                    avatar.largeUrl,
                    avatar.originUrl,
                    avatar.mediumUrl,
                    avatar.tinyUrl,
                ).firstOrNull {
                    !it.isNullOrEmpty()
                } ?: ""
            }),
                otherUser.avatar?.bgColor
            ).into(binding.ivAvatar1)
            binding.tvContent.text =
                "可以做个自我介绍或者聊聊对${if (otherUser.gender == 1) "他" else "她"}的印象"
            // When the view model asks for the first-entry hint, an invite built from the
            // activity's title, id and type is sent through the chat model.
            if (fragment.viewModel.shouldShowFirstEntryHint()) {
                val attachment = ActivityInviteMessage(
                    info.activity.activityTitle,
                    info.activity.activityId,
                    info.activity.activityType
                ).toAttachment()
                //显示主动邀请
                fragment.chatModel?.sendAttachment(attachment)
            }
            // The button refresh runs only while btnOk is invisible, and it waits until the
            // fragment is resumed.
            if (binding.btnOk.visibility == View.INVISIBLE) {
                fragment.lifecycleScope.launchWhenResumed {
                    //更新按钮状态
                    try {
                        // The partner is looked up again from the captured info, and a missing
                        // group ends the refresh silently.
                        val secondUser = info.groups!!.firstOrNull { it.groupInfo.groupId == fragment.navArgs.groupId }?.user ?: return@launchWhenResumed
                        val history = fragment.viewModel.queryActivityHistory(secondUser.id)
                        // A remote result without groups is raised as an exception so that it
                        // reaches the error handler below.
                        if(history?.groups == null){
                            throw IllegalStateException("没有从远程获取到群组成员")
                        }
                        fragment.onUpdateActionButton(history?.activity?.showStatus ?: 0, secondUser)
                    }catch (e: CancellationException){
                        // Cancellation is rethrown so that a cancelled coroutine is not reported
                        // through ErrorHandlers.
                        throw e
                    }catch (e:Exception){
                        ErrorHandlers.instance.handle(fragment.requireContext(), e, null)
                    }
                }
            }
        }
    }
}
