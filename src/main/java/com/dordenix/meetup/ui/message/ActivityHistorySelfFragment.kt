/*
 * Shows the user's own activity history as a paged list with pull-to-refresh, and routes taps on
 * entries to the meet detail, member list or peer chat screens. The ViewModel's posts stream feeds
 * a CompactFeedAdapter, and two collectors on the adapter's load-state flow drive the refresh
 * header, load-more footer, scrolling and error reporting. Every emission of the ViewModel's
 * messages flow triggers another refresh. Collectors run in the view lifecycle's scope and reach
 * views only through the nullable binding, which onDestroyView clears.
 */
package com.dordenix.meetup.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import app.activity.member.AppendStateReader
import app.activity.member.CompactFeedAdapter
import app.activity.member.ActivityNavArgs
import app.activity.member.P2PMessageCallbacks
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.NavControllerKt.navigateSafe
import app.main.tabs.MeetNavDirections
import app.meet.event.TabSelection
import app.recycler.LoadMoreAdapter
import app.session.model.SessionItem
import app.ui.binding.RefreshListBinding3 as FragmentActivityHistorySelfBinding
import app.viewmodel.activitymember.ActivityHistorySelfViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class ActivityHistorySelfFragment : Fragment() {

    /**
     * The viewModels lambda supplies the factory and is evaluated lazily on first access to
     * viewModel, so requireContext() runs only after the fragment is attached.
     */
    private val viewModel by viewModels<ActivityHistorySelfViewModel> {
        RepositoryProvider.INSTANCE.provideMatchRepository(requireContext())
    }
    /**
     * Nulled in onDestroyView. The collectors below run in the view lifecycle's scope, and they
     * reach views only through binding?. and do nothing once it is
     * cleared.
     */
    private var binding: FragmentActivityHistorySelfBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val content = FragmentActivityHistorySelfBinding.inflate(inflater).also {
            binding = it
        }
        content.toolbar.message.text = "我的活动"
        // INVISIBLE hides the confirm button but keeps its space in the toolbar layout, unlike
        // GONE.
        content.toolbar.confirmButton.visibility = View.INVISIBLE
        content.toolbar.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        val adapter = CompactFeedAdapter(
            Glide.with(this),
            object : P2PMessageCallbacks {
                override fun onItemClick(activityHistoryUI: SessionItem) {
                    // Items whose activityHistory is null ignore the click.
                    activityHistoryUI.activityHistory?.apply {
                        // The detail intent takes the activity id, the history user's avatar, and
                        // the first group's user, which is null when groups is null or empty.
                        val action = MeetNavDirections.actionToMeetDetail(MeetDetailIntent(
                            this.activity.activityId,
                            this.user?.avatar,
                            this.groups?.getOrNull(0)?.user
                        ))
                        navigateSafe(findNavController(), action)
                    }
                }

                override fun onActivityMemberClick(activityHistoryUI: SessionItem) {
                    activityHistoryUI.activityHistory?.let { history ->
                        if (history.activity.isOwner && history.activity.meetType == 1) {
                            val req =
                                ActivityNavArgs.factory.actionActivityMember(
                                    history.activity.activityId
                                )
                            navigateSafe(findNavController(), req)
                            return
                        }
                        history.groups?.firstOrNull()?.apply {
                            // This runs on the fragment's lifecycleScope, not the view's, so
                            // navigation waits until the fragment is resumed; a null groupId ends
                            // the coroutine without navigating.
                            lifecycleScope.launchWhenResumed {
                                try {
                                    val id = this@apply.groupInfo.groupId ?: return@launchWhenResumed
                                    navigateSafe(findNavController(),
                                        ActivityNavArgs.factory.actionP2p(
                                            history.activity.activityId,
                                            id,
                                            0
                                        )
                                    )
                                } catch (ex: Exception) {
                                    // Any exception thrown while building or performing the
                                    // navigation is passed to the shared error handler instead of
                                    // propagating.
                                    ErrorHandlers.instance.handle(requireContext(), ex, null)
                                }
                            }
                        }

                    }
                }

                override fun onHomeClick() {
                    // The HOME selection is posted on the event bus before popping this screen.
                    LiveEventBus.get(TabSelection::class.java)
                        .post(TabSelection("HOME", true))
                    findNavController().navigateUp()
                }

                override fun onMeetPageClick(position: Int) {
                }
            }
        )
        // The footer adapter is chained to the same paging adapter, so it reflects that adapter's
        // append state below the list.
        content.recyclerView.adapter = adapter.withLoadStateFooter(
            LoadMoreAdapter(adapter)
        )

        // adapter.refresh() reloads paging from the first page.
        content.refresh.setOnRefreshListener {
            lifecycleScope.launchWhenStarted {
                adapter.refresh()
            }
        }
        // The RecyclerView restores its saved scroll position only once the adapter has items, not
        // while paging data is still empty.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Reacts only when the refresh state changes and only to states that carry a mediator
            // part. For example, Loading starts the header animation and a later NotLoading closes
            // it and scrolls to the top.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                .filter { it.mediator != null }
                .collect { ls ->
                    when (ls.refresh) {
                        is LoadState.Loading -> binding?.refresh?.autoRefreshAnimationOnly()
                        is LoadState.Error -> {
                            binding?.refresh?.closeHeaderOrFooter()
                            ErrorHandlers.instance.handle(requireContext(), (ls.refresh as LoadState.Error).error, null)
                        }

                        is LoadState.NotLoading -> {
                            binding?.refresh?.closeHeaderOrFooter()
                            binding?.recyclerView?.scrollToPosition(0)
                        }
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // AppendStateReader.INSTANCE acts as the key selector, and the filter drops Loading,
            // so each finished append closes the footer.
            adapter.loadStateFlow.distinctUntilChangedBy(AppendStateReader.INSTANCE)
                .filter { it.append !is LoadState.Loading }
                .collect { ls ->
                    binding?.refresh?.closeHeaderOrFooter()
                    // Only append errors are reported; NotLoading needs nothing beyond closing the
                    // footer.
                    when (ls.append) {
                        is LoadState.Error -> {
                            ErrorHandlers.instance.handle(requireContext(), (ls.append as LoadState.Error).error, null)
                        }
                        else -> Unit
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops an unfinished submitData call when a newer PagingData arrives.
            viewModel.posts.collectLatest(adapter::submitData)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                viewModel.refresh()
                // Refresh again whenever the message flow emits
                viewModel.messages.collectLatest {
                    // Each emission launches a separate coroutine in the fragment's
                    // lifecycleScope. It calls refresh once the fragment is started, so
                    // collectLatest cancelling its block does not cancel a launched refresh.
                    lifecycleScope.launchWhenStarted {
                        viewModel.refresh()
                    }
                }
            } catch (ex: Exception) {
                // An exception from the first refresh or from the messages flow is reported here
                // and ends this collector.
                ErrorHandlers.instance.handle(requireContext(), ex, null)
            }
        }

        return content.root
    }

    override fun onDestroyView() {
        // Clearing the binding here turns the collectors' binding?. calls into no-ops from now on.
        binding = null
        super.onDestroyView()
    }
}
