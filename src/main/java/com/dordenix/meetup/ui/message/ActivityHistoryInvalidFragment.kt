/*
 * Shows a paged list of session items in a pull-to-refresh list whose footer offers only a close
 * button that navigates up. The adapter's data comes from viewModel.posts. Two collectors on the
 * adapter's load-state flow stop the refresh indicator and report errors. Every emission of
 * viewModel.messages triggers another viewModel.refresh. A member click opens either the
 * activity's member list or a chat, creating the group first when none exists. The binding lives
 * from onCreateView to onDestroyView, so view updates made after that find it null and do nothing.
 */
package com.dordenix.meetup.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshListFooterBinding
import app.activity.member.ActivityNavArgs
import app.activity.member.P2PMessageCallbacks
import app.activity.member.SimpleFeedAdapter
import app.session.model.SessionItem
import app.recycler.LoadMoreAdapter
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.NavControllerKt.navigateSafe
import app.viewmodel.activitymember.ActivityHistoryInvalidViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ActivityHistoryInvalidFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the coroutine collectors reach views only
     * through safe calls on this field.
     */
    private var binding: RefreshListFooterBinding? = null
    /**
     * The factory calls requireContext, so the view model must first be accessed while the
     * fragment is attached.
     */
    private val viewModel by viewModels<ActivityHistoryInvalidViewModel> {
        RepositoryProvider.INSTANCE.provideLikeRepository(
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return RefreshListFooterBinding.inflate(inflater).also {
            binding = it
            it.includeFooter.message.text = "失效活动"
            // isInvisible hides the confirm button but keeps its layout space, unlike setting it
            // to gone.
            it.includeFooter.confirmButton.isInvisible = true
            it.includeFooter.closeButton.setOnClickListener {
                findNavController().navigateUp()
            }
            val glide = Glide.with(this)

            // Only onActivityMemberClick has a body; clicks routed to the other three callbacks
            // are ignored.
            val callbacks = object : P2PMessageCallbacks {
                override fun onItemClick(activityHistoryUI: SessionItem) {}
                override fun onMeetPageClick(position: Int) {}
                override fun onHomeClick() {}
                override fun onActivityMemberClick(activityHistoryUI: SessionItem) {
                    // Items without an activityHistory do nothing when clicked.
                    activityHistoryUI.activityHistory?.let {
                        // Owners of ordinary activities go to the member list instead of a chat
                        if (it.activity.isOwner && it.activity.meetType == 1) {
                            navigateSafe(findNavController(),
                                ActivityNavArgs.factory.actionActivityMember(
                                    it.activity.activityId
                                )
                            )
                            // Leaves onActivityMemberClick, so owners of meetType 1 activities
                            // never reach the chat path below.
                            return
                        }
                        // Only the first group is used; a null or empty groups list means the
                        // click does nothing.
                        it.groups?.firstOrNull()?.let { dr ->
                            lifecycleScope.launch {
                                try {
                                    // An existing groupId is reused; otherwise createTeam suspends
                                    // and supplies the id. If it throws, navigation is skipped and
                                    // the exception goes to ErrorHandlers.
                                    val chatId = dr.groupInfo.groupId
                                        ?: viewModel.createTeam(it.activity, dr.user.id)
                                    navigateSafe(findNavController(),
                                        ActivityNavArgs.factory.actionP2p(
                                            it.activity.activityId,
                                            chatId,
                                            0
                                        )
                                    )
                                } catch (e: Exception) {
                                    ErrorHandlers.instance.handle(requireContext(), e, null)
                                }
                            }
                        }
                    }
                }
            }

            val adapter = SimpleFeedAdapter(glide, callbacks)
            // The LoadMoreAdapter footer shows the append load state below the list items.
            it.recyclerView.adapter = adapter.withLoadStateFooter(LoadMoreAdapter(adapter))
            it.refreshLayout.setOnRefreshListener {
                // A pull-to-refresh reloads the paged data from its first page.
                lifecycleScope.launchWhenStarted {
                    adapter.refresh()
                }
            }

            // PREVENT_WHEN_EMPTY makes RecyclerView wait for items before restoring a saved scroll
            // position, so the position survives while the first page loads.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Only states that carry mediator information are handled, and
                // distinctUntilChanged drops repeats. A finished refresh stops the spinner and
                // returns the list to the top.
                adapter.loadStateFlow.distinctUntilChanged().filter { it.mediator != null }
                    .collectLatest { state ->
                        when (state.refresh) {
                            is LoadState.Loading -> binding?.refreshLayout?.isRefreshing
                            is LoadState.NotLoading -> {
                                binding?.refreshLayout?.finishRefresh()
                                binding?.recyclerView?.scrollToPosition(0)
                            }
                            is LoadState.Error -> {
                                binding?.refreshLayout?.finishRefresh()
                                ErrorHandlers.instance.handle(
                                    requireContext(),
                                    (state.refresh as LoadState.Error).error,
                                    null
                                )
                            }
                        }
                    }
            }

            // Skips states where append is Loading; every other state stops the refresh indicator,
            // and append errors are also reported.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                adapter.loadStateFlow.distinctUntilChanged()
                    .filter { it.append !is LoadState.Loading }
                    .collect {
                        binding?.refreshLayout?.finishRefresh()
                        if (it.append is LoadState.Error) {
                            ErrorHandlers.instance.handle(
                                requireContext(),
                                (it.append as LoadState.Error).error,
                                null
                            )
                        }
                    }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // collectLatest cancels submission of an older PagingData as soon as a newer one
                // arrives.
                viewModel.posts.collectLatest {
                    adapter.submitData(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // Refreshes once before collecting messages, then launches one more refresh
                    // per emitted message once the view is started. An exception from the first
                    // refresh or from the collection is passed to ErrorHandlers.
                    viewModel.refresh()
                    viewModel.messages.collectLatest {
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                            viewModel.refresh()
                        }
                    }
                } catch (e: Exception) {
                    ErrorHandlers.instance.handle(requireContext(), e, null)
                }
            }
        }.root
    }

    override fun onDestroyView() {
        // Cleared before super so that later collector emissions see a null binding instead of
        // views from the destroyed layout.
        binding = null
        super.onDestroyView()
    }
}
