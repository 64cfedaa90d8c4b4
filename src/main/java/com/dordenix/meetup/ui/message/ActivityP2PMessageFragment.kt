/*
 * A one-to-one chat screen inside an activity: it shows the message list and input panel, and it
 * drives a single action button from the activity's appointment status. Messages arrive through
 * ChatMessageModel.MessageListener callbacks, and MessageAdapter routes taps, retries and card
 * clicks back in through CombinedListener. The view model's activityLiveData is observed for
 * header data, and onUpdateActionButton maps a status code to the button's look and its click
 * listener. Each button listener calls a suspend view-model method and then feeds the returned
 * code back into onUpdateActionButton. binding, adapter and chatModel live only between
 * onCreateView and onDestroyView, so every callback checks for null and does nothing when they are
 * gone.
 */
package com.dordenix.meetup.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.activity.history.viewholder.CombinedListener
import app.activity.member.MainNavDirections
import app.activity.member.MessageAdapter
import app.activity.member.P2PMessageFragmentArgs
import app.chat.p2p.InviteMessage
import app.chat.p2p.P2PMessage
import app.common.NavControllerKt.navigateSafe
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.sheet.BottomSheetItemData
import app.compat.getColorCompat
import app.compat.hideKeyboard
import app.compat.setDrawableStart
import app.meet.bean.MeetBean
import app.meet.timefilter.ActivityType
import app.meet.timefilter.AppointmentStatus
import app.meet.timefilter.TimeSlot
import app.model2.User
import app.paging.activity.ActivityHistory
import app.picker.album.AlbumContract
import app.ui.binding.ChatInputBinding
import app.viewmodel.activitymember.ActivityP2PMessageViewModel
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dordenix.meetup.R
import com.dordenix.meetup.data.repositories.ChatMessageModel
import com.dordenix.meetup.ui.common.report.ReportIntent
import com.dordenix.meetup.ui.meeting.create.InviteCreateRootDialogFragment
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent
import com.dordenix.meetup.utilities.nim.NIMAudioPlayerHelper
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Implements both listener interfaces so that one object receives model pushes (new, updated and
 * progressing messages) and adapter events (clicks, retries, cards) without separate glue classes.
 */
class ActivityP2PMessageFragment : Fragment(), ChatMessageModel.MessageListener, CombinedListener {
    /**
     * Non-null only while the view exists; methods that read it take a local copy or return early.
     */
    private var binding: ChatInputBinding? = null
    internal var adapter: MessageAdapter? = null
    internal var chatModel: ChatMessageModel? = null
    /** Set while the group waits for the other member's reply: text goes through im/hello. */
    internal var pendingScroll = false
    /**
     * Shared by every onMessages call so that overlapping status refreshes collapse into one.
     */
    private var isRefreshing = false
    internal val navArgs: P2PMessageFragmentArgs by navArgs()
    /**
     * The factory builds the repository from the activityId and from navigation arguments plus the
     * context, so first access must come after the fragment is attached.
     */
    internal val viewModel: ActivityP2PMessageViewModel by viewModels {
        RepositoryProvider.INSTANCE.provideChatMessageRepository(navArgs.activityId, navArgs.from, requireContext())
    }
    /**
     * Registered as a field initializer because activity-result launchers have to be registered
     * while the fragment is being created; a null result (nothing picked) sends nothing.
     */
    internal val photoLauncher: ActivityResultLauncher<Int> =
        registerForActivityResult(AlbumContract()) {
            if (it != null) {
                chatModel?.sendImage(it)
            }
        }

    /**
     * The input panel receives this launcher in attachHost, so permission results it asked for
     * come back to it here.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            binding?.messageInputPanel?.onPermissionResult(it)
        }

    /**
     * Created on first use (the first item click), because it needs the host activity and
     * lifecycle. The listener highlights the message while it plays and clears the highlight when
     * it ends.
     */
    private val audioPlayer by lazy {
        val activity = requireActivity()
        val lifecycle = lifecycle
        NIMAudioPlayerHelper(activity, lifecycle).apply {
            setListener(object : NIMAudioPlayerHelper.PlaybackListener {
                override fun onPlaybackStarted(message: IMMessage) {
                    adapter?.selectMessage(message)
                }

                override fun onPlaybackEnded(message: IMMessage) {
                    adapter?.deselectMessage(message)
                }
            })
        }
    }

    fun getBinding(): ChatInputBinding? = binding

    /**
     * Shows the list when the adapter holds at least one item and the empty layout otherwise,
     * including when there is no adapter. Example: 0 items gives emptyLayout VISIBLE and
     * refreshLayout GONE; 1 item gives the reverse.
     */
    fun setViewState() {
        val binding = binding ?: return
        val adapter = adapter
        if (adapter != null && adapter.itemCount > 0) {
            binding.emptyLayout.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        }
    }

    /** The other member of this chat's group, once the activity has loaded. */
    private fun otherUser(history: ActivityHistory? = viewModel.activityLiveData.value): User? {
        // Null when the activity has not loaded, it has no groups, or no group's id matches the
        // navigation argument's groupId.
        return history?.groups?.firstOrNull { it.groupInfo.groupId == navArgs.groupId }?.user
    }

    private fun showMoreDialog() {
        // A one-entry sheet, so the only index that can come back is 0.
        val intent = BottomSheetDialogIntent(
            arrayListOf(
                BottomSheetItemData(
                    "举报",
                    0,
                    R.drawable.ic_acton_sheet_report,
                    null,
                    requireContext().getColorCompat(R.color.warning_500),
                    null
                )
            ),
            showType = 1
        )
        navigateSafe(findNavController(), MainNavDirections.actionShowBottomSheet(intent, null))
        // Keyed by the intent's own resultKey. Registering again with the same key replaces the
        // previous listener, so repeated opens do not stack handlers.
        setFragmentResultListener(intent.resultKey) { _, bundle ->
            // index 0 is the report entry
            val index = bundle.getInt("intentData", -1)
            if (index == 0) {
                // The report target is the other member of this chat's group. If the activity or
                // the member is missing, nothing happens.
                otherUser()?.let {
                    navigateSafe(findNavController(), MainNavDirections.actionToReport(ReportIntent.create(it.id)))
                }
            }
        }
    }

    /**
     * The View parameter exists only so the method can serve as a click listener through
     * ::toUserProfile.
     */
    private fun toUserProfile(view: View) {
        otherUser()?.let {
            navigateSafe(findNavController(), MainNavDirections.actionToProfile(it.id))
        }
    }

    private fun toMeetDetail() {
        // This does nothing until the activity has loaded. The other member may be absent, in
        // which case a null user is passed.
        val history = viewModel.activityLiveData.value ?: return
        // The detail receives the activity id, history.user's avatar and the other member.
        // otherUser is handed the same snapshot that was already read, so both values come from
        // one LiveData value.
        val directions = MainNavDirections.actionP2pToMeetDetail(
            MeetDetailIntent(history.activity.activityId, history.user?.avatar, otherUser(history))
        )
        navigateSafe(findNavController(), directions)
    }

    /**
     * The draft is built as the detail builds it, from the current activity with its publisher
     * (history.user, the inviter) as creator, so an invitee completing it accepts the invite.
     */
    fun onOpenInviteCreate() {
        val history = viewModel.activityLiveData.value ?: return
        val activity = history.activity
        // Status, type and time slot are decoded from their stored codes via each enum's finder.
        // The member count is the number of groups, or 0 when groups is null; three groups give 3.
        val meetBean = MeetBean(
            activity.activityId, activity.activityTitle, activity.desc,
            AppointmentStatus.finder.findByCode(activity.showStatus), history.user?.toSimpleUser(),
            ActivityType.finder.findByCode(activity.activityType), activity.activityTypeTitle, null,
            activity.position, null, activity.activityTime, TimeSlot.finder.findByCode(activity.freeTimeType),
            history.groups?.size ?: 0, activity.showText, activity.meetType
        )
        val entity = InviteCreateRootDialogFragment.Companion.fromMeetBean(meetBean)
        navigateSafe(findNavController(), MainNavDirections.actionP2pToShowCreateDialog(entity))
    }

    /**
     * The button is made visible first, and each matched branch then sets tint, text colour, start
     * drawable, text and click listener. Because all five are reset, nothing carries over from a
     * previous status. Any unmatched code falls to the else branch and hides the button.
     */
    fun onUpdateActionButton(status: Int, user: User) {
        val binding = binding ?: return
        binding.btnOk.visibility = View.VISIBLE
        when (status) {
            // Only in-progress publisher and acceptor states can act: the publisher meets this
            // member, the acceptor accepts the invite (both open invite creation while the
            // activity has no time or place). The wait-complete states finish the activity.
            AppointmentStatus.PUBLISHER_ING.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_primary)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                // Only a gender of exactly 1 picks 他. Any other value, including 0, picks 她, so
                // gender 1 shows 和他碰面 and gender 2 shows 和她碰面.
                binding.btnOk.text = "和${if (user.gender != 1) "她" else "他"}碰面"
                // Each ButtonClickListener holds this fragment and the user, and after its call
                // finishes it renders the button again with the code the server returns.
                binding.btnOk.setOnClickListener(ButtonClickListener1(this, 0, user))
            }

            AppointmentStatus.ACCEPTOR_ING.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_primary)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "和${if (user.gender != 1) "她" else "他"}碰面"
                binding.btnOk.setOnClickListener(ButtonClickListener2(this, 1, user))
            }

            AppointmentStatus.MEMBER_ING.code, AppointmentStatus.INVITER_ING.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.black_1e1e2e)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(R.drawable.ic_time_s)
                binding.btnOk.text = "等${if (user.gender != 1) "她" else "他"}确认"
                // Drops any listener left by an earlier status, so a tap on the waiting label
                // triggers nothing.
                binding.btnOk.setOnClickListener(null)
            }

            AppointmentStatus.PUBLISHER_SUCCESS.code, AppointmentStatus.MEMBER_SUCCESS.code,
            AppointmentStatus.INVITER_SUCCESS.code, AppointmentStatus.ACCEPTOR_SUCCESS.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.black_1e1e2e)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "已成局"
                binding.btnOk.setOnClickListener(null)
            }

            AppointmentStatus.PUBLISHER_COMPLETE.code, AppointmentStatus.MEMBER_COMPLETE.code,
            AppointmentStatus.INVITER_COMPLETE.code, AppointmentStatus.ACCEPTOR_COMPLETE.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.black_1e1e2e)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "已完成"
                binding.btnOk.setOnClickListener(null)
            }

            AppointmentStatus.PUBLISHER_FAIL_TIMEOUT.code, AppointmentStatus.PUBLISHER_FAIL_CANCEL.code,
            AppointmentStatus.PUBLISHER_FAIL_EXPIRED.code, AppointmentStatus.PUBLISHER_FAIL_REJECTED.code,
            AppointmentStatus.MEMBER_FAIL_TIMEOUT.code, AppointmentStatus.MEMBER_FAIL_CANCEL.code,
            AppointmentStatus.MEMBER_FAIL_REJECTED.code, AppointmentStatus.INVITER_FAIL_TIMEOUT.code,
            AppointmentStatus.INVITER_FAIL_CANCEL.code, AppointmentStatus.ACCEPTOR_FAIL_TIMEOUT.code,
            AppointmentStatus.ACCEPTOR_FAIL_CANCEL.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.black_1e1e2e)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "活动失效"
                binding.btnOk.setOnClickListener(null)
            }

            AppointmentStatus.MEMBER_WAIT_COMPLETE.code, AppointmentStatus.INVITER_WAIT_COMPLETE.code,
            AppointmentStatus.ACCEPTOR_WAIT_COMPLETE.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_primary)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "确认碰面"
                binding.btnOk.setOnClickListener(ButtonClickListener3(this, 2, user))
            }

            AppointmentStatus.PUBLISHER_WAIT_COMPLETE.code -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_primary)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "确认碰面"
                binding.btnOk.setOnClickListener(ButtonClickListener4(this, 3, user))
            }

            else -> {
                // Codes matching no branch, including the 0 that listeners substitute for a null
                // result, hide the button entirely.
                binding.btnOk.visibility = View.GONE
            }
        }
    }

    override fun onMessage(message: P2PMessage) {
        // A single updated message is swapped into the list in place rather than appended.
        adapter?.replaceMessage(message)
    }

    override fun onProgress(uuid: String, transferred: Long, total: Long) {
        // Transfer counts are forwarded per message uuid so that the adapter can show progress for
        // that one row.
        adapter?.updateProgress(uuid, transferred, total)
    }

    override fun onMessages(messages: List<P2PMessage>) {
        // An empty batch returns before anything is touched: no input clearing, no refresh, no
        // scroll.
        if (messages.isEmpty()) {
            return
        }
        val binding = binding ?: return
        val adapter = adapter ?: return
        // The input panel is cleared only when the batch holds at least one outgoing message.
        // Incoming-only batches leave it alone.
        if (messages.firstOrNull { it.message.direct == MsgDirectionEnum.Out } != null) {
            binding.messageInputPanel.clearInput()
        }
        // Any message of type 103 in the batch refreshes the activity's status, which in turn
        // updates the button.
        if (messages.firstOrNull { it.type == 103 } != null) {
            // The block is held until the fragment is resumed, so a batch that arrives in the
            // background refreshes the status only on return.
            lifecycleScope.launchWhenResumed {
                // isRefreshing is set before the refresh and cleared after it. Any batch that
                // sees the flag set does not start a second refresh.
                if (!isRefreshing) {
                    isRefreshing = true
                    try {
                        // join keeps the flag set until the refresh job has finished, not just
                        // until it has been launched.
                        refreshActionButton(this@ActivityP2PMessageFragment).join()
                    } finally {
                        isRefreshing = false
                    }
                }
            }
        }
        // The callback runs once the adapter has applied the new list. It reads this.binding again
        // because the view may have been destroyed by then. With 12 items the scroll targets
        // position 11.
        adapter.appendMessages(messages) {
            setViewState()
            this.binding?.recyclerView?.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * Null when there is no adapter or the list is empty.
     */
    override fun getLastMessage(): P2PMessage? {
        return adapter?.currentList?.lastOrNull()
    }

    override fun onRetry(item: P2PMessage) {
        // Resends the wrapped IMMessage itself, not the list entry.
        chatModel?.resendMessage(item.message)
    }

    override fun onItemClick(position: Int, item: P2PMessage) {
        // Tapping the message that is already playing stops playback and clears the queue. Tapping
        // any other message queues the unread audio collected from that item onward, and a null
        // collection changes nothing.
        val playing = audioPlayer.findPlayingMessage()
        if (playing != null && playing.isTheSame(item.message)) {
            audioPlayer.stopAndClear()
        } else {
            adapter?.collectUnreadAudioAfter(item)?.let { audioPlayer.setMessageList(it) }
        }
    }

    override fun onCardClick(position: Int, card: InviteMessage) {
        // Every invite card opens the same activity detail; the card's own contents are not used.
        toMeetDetail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ChatInputBinding.inflate(inflater)
        this.binding = binding
        binding.titleBarBtnCancel.setOnClickListener { findNavController().navigateUp() }
        binding.titleBarBtnOk.setOnClickListener { showMoreDialog() }
        binding.titleBarTvTitle.setOnClickListener(::toUserProfile)
        binding.ivAvatar.setOnClickListener(::toUserProfile)
        // Gives the panel the host activity and the shared permission launcher, which ties it to
        // the permission callback above.
        binding.messageInputPanel.attachHost(requireActivity(), permissionLauncher)
        binding.messageInputPanel.bindHidePanelOnTouch(binding.root)
        // The back key's ACTION_UP is consumed only when it hid the panel; otherwise back goes on
        // to the normal handling.
        binding.root.setOnKeyListener(InputKeyListener(binding))
        binding.messageInputPanel.setOnMessageInputListener(MessageInputPanelListener(binding, this))
        val glide = Glide.with(this)
        // The fragment is passed as the adapter's listener, which is how item, retry and card
        // clicks reach the overrides here.
        val adapter = MessageAdapter(glide, this)
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnTouchListener(TouchDismissListener(binding))
        // History is loaded backwards from the oldest shown message, which is the first item in
        // the list; with nothing shown yet it starts from the newest.
        binding.refreshLayout.setOnRefreshListener { layout ->
            val model = chatModel
            // Without a chat model the refresh indicator is closed at once, so it does not spin
            // forever.
            if (model == null) {
                layout.finishRefresh()
                return@setOnRefreshListener
            }
            model.loadHistory(
                this.adapter?.currentList?.firstOrNull(),
                object : ChatMessageModel.HistoryCallback {
                    override fun onHistory(list: List<P2PMessage>) {
                        // The indicator is closed first in every branch, whatever the result.
                        layout.finishRefresh()
                        if (list.isEmpty()) {
                            ToastUtils.showShort("无更多内容")
                        } else if (list.size < 20) {
                            this@ActivityP2PMessageFragment.adapter?.prependMessages(list, SetViewStateTaskB(this@ActivityP2PMessageFragment)::invoke)
                        } else {
                            this@ActivityP2PMessageFragment.adapter?.prependMessages(list, SetViewStateTaskC(this@ActivityP2PMessageFragment)::invoke)
                        }
                    }
                }
            )
        }
        binding.reference1.setOnClickListener { toMeetDetail() }
        // Bound to viewLifecycleOwner, so observation stops with the view and starts again with
        // each new view.
        viewModel.activityLiveData.observe(viewLifecycleOwner, MeetupInfoObserver<ActivityHistory>(binding, glide, this))
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing these before super turns any later model or adapter callback into a no-op
        // through the null checks.
        adapter = null
        binding = null
        chatModel = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the keyboard is closed when the screen leaves the foreground.
        hideKeyboard()
    }

    class ButtonClickListener1(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // The work waits until the fragment is at least started, while the tracking call below
            // runs at once, before the coroutine does.
            fragment.lifecycleScope.launchWhenStarted {
                finishActivityOrOpenInvite(fragment, user)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ButtonClickListener2(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            fragment.lifecycleScope.launchWhenStarted {
                // Returns quietly when the activity has not loaded yet.
                val history = fragment.viewModel.activityLiveData.value ?: return@launchWhenStarted
                val activity = history.activity ?: return@launchWhenStarted
                try {
                    // Without a time or place the invite has to be created first.
                    if (activity.activityTime == 0L || activity.position == null) {
                        fragment.onOpenInviteCreate()
                    } else {
                        val buttonType = fragment.viewModel.acceptInvite(activity)
                        // A null result becomes 0, which is then rendered like any other code.
                        fragment.onUpdateActionButton(buttonType ?: 0, user)
                    }
                } catch (e: Exception) {
                    // Any exception from the accept call is handed to the shared error handler
                    // with the fragment's context instead of propagating.
                    ErrorHandlers.instance.handle(fragment.requireContext(), e, null)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ButtonClickListener3(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            fragment.lifecycleScope.launchWhenStarted {
                val history = fragment.viewModel.activityLiveData.value ?: return@launchWhenStarted
                val activity = history.activity ?: return@launchWhenStarted
                try {
                    // The returned code re-renders the button in place, so success or failure
                    // shows without waiting for a message batch.
                    val buttonType = fragment.viewModel.finishActivityWithTrack(activity)
                    fragment.onUpdateActionButton(buttonType ?: 0, user)
                } catch (e: Exception) {
                    ErrorHandlers.instance.handle(fragment.requireContext(), e, null)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ButtonClickListener4(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            fragment.lifecycleScope.launchWhenStarted {
                val history = fragment.viewModel.activityLiveData.value ?: return@launchWhenStarted
                val activity = history.activity ?: return@launchWhenStarted
                try {
                    // Same flow as ButtonClickListener3; it is reached only from the publisher
                    // wait-complete status.
                    val buttonType = fragment.viewModel.finishActivityWithTrack(activity)
                    fragment.onUpdateActionButton(buttonType ?: 0, user)
                } catch (e: Exception) {
                    ErrorHandlers.instance.handle(fragment.requireContext(), e, null)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
