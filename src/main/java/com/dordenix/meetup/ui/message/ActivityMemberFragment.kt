/*
 * Shows the members of one activity, with the activity id taken from the navigation arguments to
 * build the chat view model. Three coroutines write to the same adapter list. The activity history
 * flow sets the title and rows, the IM message flow merges recent messages into the rows on
 * screen, and a member fetch applies show statuses. Tapping a member opens a peer chat, and
 * creates the chat first when the member has none.
 */
package com.dordenix.meetup.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.NavControllerKt.navigateSafe
import app.ui.binding.PlainListBinding as FragmentActivityMemberBinding
import app.activity.member.MemberAdapter
import app.activity.member.MemberFragmentArgs
import app.activity.member.P2pMessageDirections
import app.activity.response.ActivityChatListResponse
import app.viewmodel.activitymember.ActivityMemberViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ActivityMemberFragment : Fragment() {

    private val activityViewModel by navArgs<MemberFragmentArgs>()
    /**
     * The factory reads the activity id from the navigation arguments, so those arguments must be
     * present when the view model is first used.
     */
    private val memberViewModel by viewModels<ActivityMemberViewModel> {
        RepositoryProvider.INSTANCE.provideChatRepository(activityViewModel.activityId, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentActivityMemberBinding.inflate(inflater)
        val toolbar = binding.titleBar

        toolbar.confirmButton.visibility = View.INVISIBLE
        toolbar.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        val glide = Glide.with(this)
        val memberAdapter = MemberAdapter(glide) {
            val activity = memberViewModel.getActivity()
            // If the view model has no activity yet, a tap does nothing.
            if (activity != null) {
                lifecycleScope.launchWhenResumed {
                    try {
                        // Reuse the member's existing chat, otherwise create one first
                        val chatId = it.groupMember.groupInfo.groupId
                            ?: memberViewModel.createTeam(it.groupMember.user.id)
                        // The route carries the activity id and the chat id, which is either the
                        // member's existing group id or the one createTeam returned.
                        navigateSafe(findNavController(),
                            P2pMessageDirections.FACTORY.create(
                                activity.activityId,
                                chatId,
                                1
                            )
                        )
                    } catch (ex: Exception) {
                        ErrorHandlers.instance.handle(requireContext(), ex, null)
                    }
                }
            }
        }

        binding.recyclerView.adapter = memberAdapter
        // Scroll state is restored only once the list has items, so the restore waits for data to
        // arrive.
        memberAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // The members' statuses from the server, once fetched: rows built later keep them.
        var fetched: List<ActivityChatListResponse>? = null
        lifecycleScope.launchWhenCreated {
            memberViewModel.activityHistory
                .catch {
                    // An upstream error is passed to the shared handler, and the flow then
                    // completes without further rows.
                    ErrorHandlers.instance.handle(requireContext(), it, null)
                }
                .asLiveData()
                .observe(viewLifecycleOwner) { pair ->
                    pair?.let {
                        val activity = it.first.activity
                        binding.titleBar.message.text = activity.activityTitle
                        // Once statuses have been fetched, they are applied to each new history
                        // list, so a later emission does not drop them. Before that, the history
                        // rows are shown as they come.
                        memberAdapter.items = fetched?.let { data -> memberViewModel.applyShowStatus(data, it.second) } ?: it.second
                    }
                }
        }

        // The lock makes merges run one at a time, so two merges cannot read the same items and
        // overwrite each other's result.
        val mergeLock = Mutex()
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                memberViewModel
                    .imMessages
                    .collectLatest {
                        // Each message gets its own coroutine, so collectLatest cannot cancel a
                        // merge that is already running when the next message arrives.
                        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                            mergeLock.withLock {
                                memberAdapter.items = memberViewModel.mergeRecentMessage(
                                    it, memberAdapter.items
                                )
                            }
                        }
                    }
            } catch (ex: Exception) {
                ErrorHandlers.instance.handle(requireContext(), ex, null)
            }
        }

        lifecycleScope.launchWhenResumed {
            try {
                val members = memberViewModel.fetchMembers()
                // A null or empty list is ignored, which leaves both the rows and fetched
                // unchanged.
                val data = members.data?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    fetched = data
                    // The statuses are applied to the rows on screen now, and fetched lets the
                    // history observer apply them again later.
                    val items = memberViewModel.applyShowStatus(data, memberAdapter.items)
                    memberAdapter.items = items
                }
            } catch (ex: Exception) {
                ErrorHandlers.instance.handle(requireContext(), ex, null)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
