package com.dordenix.meetup.ui.message

import android.os.Bundle
import android.view.KeyEvent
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
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.compat.getColorCompat
import app.compat.hideKeyboard
import app.compat.setDrawableStart
import com.dordenix.meetup.R
import com.dordenix.meetup.data.message.ChatMessage
import com.dordenix.meetup.data.message.MeetMessage
import com.dordenix.meetup.data.repositories.ChatMessageModel
import com.dordenix.meetup.data.status.MeetStatus
import app.model2.User
import com.dordenix.meetup.databinding.FragmentActivityP2pMessageBinding
import com.dordenix.meetup.ui.album.contract.PickPhotoContract
import com.dordenix.meetup.ui.common.report.ReportIntent
import com.dordenix.meetup.ui.meeting.create.InviteCreateRootDialogFragment
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import com.dordenix.meetup.ui.message.holder.MessageItemListener
import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent
import com.dordenix.meetup.ui.widget.dialog.BottomSheetItem
import com.dordenix.meetup.ui.widget.dialog.BottomSheetSelectDialogFragment
import com.dordenix.meetup.ui.widget.message.MessageEditInputPanel
import com.dordenix.meetup.utilities.ViewModelFactories
import app.common.NavControllerKt.navigateSafe
import com.dordenix.meetup.utilities.nim.NIMAudioPlayerHelper
import app.viewmodel.activitymember.ActivityP2PMessageViewModel

class ActivityP2PMessageFragment : Fragment(), ChatMessageModel.Callback {
    private var binding: FragmentActivityP2pMessageBinding? = null
    private var adapter: ChatMessageAdapter? = null
    private var chatMessageModel: ChatMessageModel? = null
    private var isRefreshing = false
    private val args: ActivityP2PMessageFragmentArgs by navArgs()
    /**
     * The factory lambda runs on first access, which must happen after attach because it calls
     * requireContext().
     */
    private val viewModel: ActivityP2PMessageViewModel by viewModels {
        ViewModelFactories.provideP2PMessageViewModelFactory(args.meetId, args.meetType, requireContext())
    }
    private val pickPhotoLauncher: ActivityResultLauncher<Int> =
        registerForActivityResult(PickPhotoContract()) {
            // A null result, for example when picking is cancelled, is ignored. A photo picked
            // before the chat model exists is dropped.
            if (it != null) {
                chatMessageModel?.sendPhoto(it)
            }
        }

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Permission results go back to the input panel, which started the request through
            // this launcher.
            binding?.inputPanel?.onRequestPermission(it)
        }

    /**
     * This is lazy because requireActivity() only works once the fragment is attached. It is first
     * touched on an audio click.
     */
    private val audioPlayer by lazy {
        val activity = requireActivity()
        val lifecycle = lifecycle
        NIMAudioPlayerHelper(activity, lifecycle).apply {
            setPlayListener(object : NIMAudioPlayerHelper.PlayListener() {
                override fun onPlay(message: IMMessage) {
                    adapter?.onAudioPlay(message)
                }

                override fun onStop(message: IMMessage) {
                    adapter?.onAudioStop(message)
                }
            })
        }
    }

    /**
     * The list is shown only when the adapter exists and holds at least one item. Otherwise the
     * empty layout replaces it.
     */
    private fun updateEmptyView() {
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

    private fun showMoreDialog() {
        val intent = BottomSheetDialogIntent(
            itemTexts = arrayListOf(
                BottomSheetItem(
                    "举报",
                    0,
                    2131165386,
                    color = requireContext().getColorCompat(R.color.warning_500)
                )
            ),
            type = 1
        )
        findNavController().navigate(ActivityP2PMessageFragmentDirections.actionToBottomSheetSelect(intent, null))
        setFragmentResultListener(intent.resultKey) { _, bundle ->
            // index 0 is the report entry
            val index = BottomSheetSelectDialogFragment.selectedIndex(bundle)
            if (index != null && index == 0) {
                // The report target is the peer found among the meet members by args.userId. If
                // the detail, the member or its user is missing, nothing happens.
                viewModel.meetDetail.value?.members
                    ?.firstOrNull { it.member.userId == args.userId }
                    ?.user
                    ?.let {
                        navigateSafe(findNavController(),
                            ActivityP2PMessageFragmentDirections.actionToReport(ReportIntent.ofUser(it.id))
                        )
                    }
            }
        }
    }

    private fun toUserProfile(view: View) {
        val member = viewModel.meetDetail.value?.members?.firstOrNull {
            it.member.userId == args.userId
        }
        if (member != null) {
            member.user?.let {
                navigateSafe(findNavController(), ActivityP2PMessageFragmentDirections.actionToUserProfile(it.id))
            }
        }
    }

    private fun toMeetDetail() {
        // This does nothing until the meet detail has loaded. The peer member may be absent, in
        // which case a null user is passed.
        val detail = viewModel.meetDetail.value ?: return
        val member = detail.members?.firstOrNull {
            it.member.userId == args.userId
        }
        val directions = ActivityP2PMessageFragmentDirections.actionToMeetDetail(
            MeetDetailIntent(detail.meeting.id, detail.user?.avatar, member?.user)
        )
        navigateSafe(findNavController(), directions)
    }

    private fun toInviteCreate() {
        // The invite draft comes from the current meeting, with detail.user as the target.
        val detail = viewModel.meetDetail.value ?: return
        val controller = findNavController()
        controller.navigate(
            ActivityP2PMessageFragmentDirections.actionToInviteCreate(
                InviteCreateRootDialogFragment.createIntent(
                    detail.meeting.toInviteDraft().copy(targetUser = detail.user?.toSimpleUser())
                )
            )
        )
    }

    /**
     * The button is made visible first. Statuses not listed fall to the else branch, which hides
     * it. The pronoun uses 他 for gender 1 and 她 for any other value.
     */
    private fun updateMeetButton(status: Int, user: User) {
        val binding = binding ?: return
        binding.btnOk.visibility = View.VISIBLE
        when (status) {
            // Only in-progress publisher and acceptor states open invite creation. The
            // wait-complete states open the meet detail.
            MeetStatus.PUBLISHER_ING.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.primary_500)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                // Resetting the start drawable removes the icon that the waiting state sets.
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "和${if (user.gender != 1) "她" else "他"}碰面"
                binding.btnOk.setOnClickListener { toInviteCreate() }
            }

            MeetStatus.ACCEPTOR_ING.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.primary_500)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "和${if (user.gender != 1) "她" else "他"}碰面"
                binding.btnOk.setOnClickListener { toInviteCreate() }
            }

            MeetStatus.MEMBER_ING.value, MeetStatus.INVITER_ING.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.neutral_900)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(2131165510)
                binding.btnOk.text = "等${if (user.gender != 1) "她" else "他"}确认"
                // The listener must be cleared because the same button keeps the listener from an
                // earlier status across emissions.
                binding.btnOk.setOnClickListener(null)
            }

            MeetStatus.PUBLISHER_SUCCESS.value, MeetStatus.MEMBER_SUCCESS.value,
            MeetStatus.INVITER_SUCCESS.value, MeetStatus.ACCEPTOR_SUCCESS.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.neutral_900)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "已成局"
                binding.btnOk.setOnClickListener(null)
            }

            MeetStatus.PUBLISHER_COMPLETE.value, MeetStatus.MEMBER_COMPLETE.value,
            MeetStatus.INVITER_COMPLETE.value, MeetStatus.ACCEPTOR_COMPLETE.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.neutral_900)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "已完成"
                binding.btnOk.setOnClickListener(null)
            }

            MeetStatus.PUBLISHER_FAIL_TIMEOUT.value, MeetStatus.PUBLISHER_FAIL_CANCEL.value,
            MeetStatus.PUBLISHER_FAIL_EXPIRED.value, MeetStatus.PUBLISHER_FAIL_REJECTED.value,
            MeetStatus.MEMBER_FAIL_TIMEOUT.value, MeetStatus.MEMBER_FAIL_CANCEL.value,
            MeetStatus.MEMBER_FAIL_REJECTED.value, MeetStatus.INVITER_FAIL_TIMEOUT.value,
            MeetStatus.INVITER_FAIL_CANCEL.value, MeetStatus.ACCEPTOR_FAIL_TIMEOUT.value,
            MeetStatus.ACCEPTOR_FAIL_CANCEL.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.neutral_900)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "活动失效"
                binding.btnOk.setOnClickListener(null)
            }

            MeetStatus.MEMBER_WAIT_COMPLETE.value, MeetStatus.INVITER_WAIT_COMPLETE.value,
            MeetStatus.ACCEPTOR_WAIT_COMPLETE.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.primary_500)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "确认碰面"
                binding.btnOk.setOnClickListener { toMeetDetail() }
            }

            MeetStatus.PUBLISHER_WAIT_COMPLETE.value -> {
                binding.btnOk.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.primary_500)
                binding.btnOk.setTextColor(requireContext().getColorCompat(R.color.white))
                binding.btnOk.setDrawableStart(0)
                binding.btnOk.text = "确认碰面"
                binding.btnOk.setOnClickListener { toMeetDetail() }
            }

            else -> {
                binding.btnOk.visibility = View.GONE
            }
        }
    }

    override fun onMessageChanged(message: ChatMessage) {
        adapter?.updateMessage(message)
    }

    override fun onAttachmentProgress(id: String, start: Long, offset: Long) {
        adapter?.updateProgress(id, start, offset)
    }

    override fun onMessagesAdded(list: List<ChatMessage>) {
        // An empty batch returns early, so an empty adapter never gets a scroll to position -1.
        if (list.isEmpty()) {
            return
        }
        // Callbacks can still arrive after onDestroyView has cleared binding and adapter. Such a
        // batch is dropped.
        if (binding != null && adapter != null) {
            // The input panel is told only when the batch holds at least one outgoing message.
            // Incoming-only batches leave it alone.
            if (list.firstOrNull { it.imMessage.direct == MsgDirectionEnum.Out } != null) {
                binding!!.inputPanel.onMessageSent()
            }
            // Any message of type 103 in the batch triggers a refresh of the meet detail, which in
            // turn updates the button below.
            if (list.firstOrNull { it.type == 103 } != null) {
                lifecycleScope.launchWhenResumed {
                    // isRefreshing is set before viewModel.refresh() and cleared after it. Any
                    // batch that sees the flag set does not start a second refresh.
                    if (!isRefreshing) {
                        isRefreshing = true
                        viewModel.refresh()
                        isRefreshing = false
                    }
                }
            }
            // appendMessages runs this after the list is committed, so itemCount already counts
            // the new items. With 5 items the scroll goes to position 4.
            adapter!!.appendMessages(list) {
                updateEmptyView()
                binding!!.recyclerView.smoothScrollToPosition(adapter!!.itemCount - 1)
            }
        }
    }

    override fun lastMessage(): ChatMessage? {
        // This is null when the view is destroyed or no messages are shown yet.
        return adapter?.currentList?.lastOrNull()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentActivityP2pMessageBinding.inflate(inflater)
        this.binding = binding
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.ivMore.setOnClickListener { showMoreDialog() }
        binding.tvName.setOnClickListener(::toUserProfile)
        binding.ivAvatar.setOnClickListener(::toUserProfile)
        binding.inputPanel.init(requireActivity(), permissionLauncher)
        binding.inputPanel.attachRoot(binding.root)
        // hidePanel() is only evaluated on the back key's ACTION_UP. The event is consumed only
        // when it returns true; otherwise back goes on to the normal handling.
        binding.root.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && binding.inputPanel.hidePanel()
        }
        binding.inputPanel.setOnMessageInputListener(object : MessageEditInputPanel.OnMessageInputListener {
            override fun onSendText(text: String) {
                chatMessageModel?.sendText(text)
            }

            override fun onPickPhoto() {
                pickPhotoLauncher.launch(1)
            }
        })
        val glide = Glide.with(this)
        adapter = ChatMessageAdapter(glide, object : MessageItemListener {
            override fun onAudioClick(position: Int, message: ChatMessage) {
                // This toggles playback. Tapping the message that is playing stops it. Otherwise
                // playback starts with the audio messages from the tapped one, replacing whatever
                // was playing.
                val playing = audioPlayer.currentMessage
                if (playing == null) {
                    adapter?.audioMessagesFrom(message)?.let { audioPlayer.play(it) }
                } else if (playing.isTheSame(message.imMessage)) {
                    audioPlayer.stop()
                } else {
                    adapter?.audioMessagesFrom(message)?.let { audioPlayer.play(it) }
                }
            }

            override fun onResendClick(message: ChatMessage) {
                chatMessageModel?.resendMessage(message.imMessage)
            }

            override fun onMeetClick(position: Int, message: MeetMessage) {
                toMeetDetail()
            }
        })
        binding.recyclerView.adapter = adapter
        // Returning false lets the RecyclerView still handle the touch, so scrolling works while
        // the panel closes.
        binding.recyclerView.setOnTouchListener { _, _ ->
            binding.inputPanel.hidePanel()
            false
        }
        // History is loaded backwards from the oldest shown message, which is the first item in
        // the list.
        binding.refreshLayout.setOnRefreshListener { layout ->
            chatMessageModel?.loadHistory(
                adapter!!.currentList.first(),
                object : ChatMessageModel.HistoryCallback {
                    override fun onResult(list: List<ChatMessage>) {
                        // The refresh indicator is finished first, so it stops even when nothing
                        // more comes back.
                        layout.finishRefresh()
                        // An empty result only shows a toast. Any non-empty result is prepended,
                        // whatever its size.
                        if (list.isEmpty()) {
                            ToastUtils.showShort("无更多内容")
                        } else if (list.size < 20) {
                            adapter?.prependMessages(list, ::updateEmptyView)
                        } else {
                            adapter?.prependMessages(list, ::updateEmptyView)
                        }
                    }
                }
            )
        }
        binding.meetInfoLayout.setOnClickListener { toMeetDetail() }
        viewModel.meetDetail.observe(viewLifecycleOwner) { detail ->
            if (detail == null) {
                return@observe
            }
            // If the peer user is not among the members, the whole emission is ignored, so the
            // avatar and the button keep their previous state.
            val user = detail.members
                ?.firstOrNull { it.member.userId == args.userId }
                ?.user ?: return@observe
            glide.load(user.avatar).into(binding.ivAvatar)
            // The chat model is created once, on the first emission that has the peer among its
            // members. Until then sendText, sendPhoto, resend and loadHistory are no-ops through
            // the null-safe calls.
            if (chatMessageModel == null) {
                chatMessageModel = ChatMessageModel(args.userId, this)
            }
            updateMeetButton(detail.meeting.status, user)
        }
        return binding.root
    }

    /**
     * References are cleared so late callbacks find null and skip their view work.
     */
    override fun onDestroyView() {
        adapter = null
        binding = null
        chatMessageModel = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the fragment stops, so it is not left open in the
        // background.
        hideKeyboard()
    }
}
