/*
 * Shows a paged list of activity history entries with pull-to-refresh and a load-more footer.
 * Paging data from the view model's posts flow gets divider items inserted and is submitted to
 * FeedAdapter. The adapter's load states then drive the refresh spinner and error reporting. Item
 * clicks go through an anonymous P2PMessageCallbacks object to navigation targets, creating a team
 * first when needed. The binding exists only between onCreateView and onDestroyView, so coroutine
 * callbacks reach it through the nullable field.
 */
package app.activity.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.RecyclerView
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.NavControllerKt
import app.main.tabs.MeetNavDirections
import app.meet.event.TabSelection
import app.recycler.LoadMoreAdapter
import app.session.model.SessionItem
import app.ui.binding.RefreshListBinding2
import app.viewmodel.activitymember.ActivityHistoryViewModel
import app.activity.history.viewholder.ActivityHistoryViewHolder
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class ActivityHistoryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; collectors use safe calls because they can
     * run while no view exists.
     */
    private var binding: RefreshListBinding2? = null

    /**
     * The lambda's result is used as the ViewModel factory and is only evaluated on first access
     * of viewModel, which needs an attached context.
     */
    private val viewModel: ActivityHistoryViewModel by viewModels {
        RepositoryProvider.INSTANCE.provideLocalRepository(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RefreshListBinding2.inflate(inflater)
        this.binding = binding

        binding.button.setOnClickListener {
            NavControllerKt.navigateSafe(findNavController(), MeetNavDirections.actionActivityHistorySelf())
        }

        val glide = Glide.with(this)
        val p2pNavigator = object : P2PMessageCallbacks {
            override fun onMeetPageClick(position: Int) {
                NavControllerKt.navigateSafe(findNavController(), MeetNavDirections.actionActivityHistoryInvalid())
            }

            override fun onHomeClick() {
                LiveEventBus.get(TabSelection::class.java)
                    .post(TabSelection("HOME", true))
            }

            override fun onItemClick(activityHistoryUI: SessionItem) {
                // Returns before navigation and before handleUiState when the item has no activity
                // history; contact is null when groups is null or empty.
                val postItem = activityHistoryUI.activityHistory ?: return
                val activityId = postItem.activity.activityId
                val avatar = postItem.user?.avatar
                val contact = postItem.groups?.getOrNull(0)?.user
                val args = MeetDetailIntent(activityId, avatar, contact)
                val destination = MeetNavDirections.actionToMeetDetail(args)
                NavControllerKt.navigateSafe(findNavController(), destination)

                handleUiState(activityHistoryUI)
            }

            override fun onActivityMemberClick(activityHistoryUI: SessionItem) {
                val postItem = activityHistoryUI.activityHistory ?: return
                // Owners of meetType 1 activities open the member screen; everyone else opens a
                // peer chat with the first group's user, which is skipped when there is no group.
                if (postItem.activity.isOwner && postItem.activity.meetType == 1) {
                    val activityId = postItem.activity.activityId
                    val destination = MeetNavDirections.actionActivityMember(activityId)
                    NavControllerKt.navigateSafe(findNavController(), destination)
                } else {
                    val groupInfo = postItem.groups?.firstOrNull() ?: return
                    val toUserId = groupInfo.user.id
                    lifecycleScope.launchWhenResumed {
                        try {
                            // An existing groupId is reused, and only a null one leads to the
                            // suspending createTeam call, which is why this runs in a coroutine;
                            // any failure from it or navigation goes to ErrorHandlers.
                            val teamId = groupInfo.groupInfo.groupId ?: viewModel.createTeam(
                                postItem.activity,
                                toUserId
                            )
                            val destination = MeetNavDirections.actionP2p(
                                postItem.activity.activityId,
                                teamId
                            )
                            NavControllerKt.navigateSafe(findNavController(), destination)
                        } catch (e: Exception) {
                            ErrorHandlers.instance.handle(requireContext(), e, null)
                        }
                    }
                }

                // Runs straight away, without waiting for the launched coroutine; it is skipped
                // only by the early returns above.
                handleUiState(activityHistoryUI)
            }
        }

        val adapter = FeedAdapter(glide, p2pNavigator)
        // adapter.refresh restarts paging from the first page; the refresh-state collector below
        // stops the spinner when that load ends.
        binding.refreshLayout.setOnRefreshListener {
            lifecycleScope.launchWhenStarted {
                adapter.refresh()
            }
        }
        binding.recyclerView.adapter = adapter
            .withLoadStateFooter(footer = LoadMoreAdapter<SessionItem, ActivityHistoryViewHolder>(adapter))
        // Saved scroll position is held back until the adapter has items, so restoration waits for
        // the first page.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Reacts only to changes in the refresh state and only when mediator states are
            // present: Loading shows the spinner, Error hides it and reports, and NotLoading hides
            // it and scrolls to the top so the new first page is visible.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.mediator != null }
                .collectLatest {
                    when (val state = it.refresh) {
                        is LoadState.Loading -> {
                            this@ActivityHistoryFragment.binding?.refreshLayout?.autoRefresh()
                        }
                        is LoadState.Error -> {
                            this@ActivityHistoryFragment.binding?.refreshLayout?.finishRefresh()
                            ErrorHandlers.instance.handle(requireContext(), state.error, null)
                        }
                        is LoadState.NotLoading -> {
                            this@ActivityHistoryFragment.binding?.refreshLayout?.finishRefresh()
                            this@ActivityHistoryFragment.binding?.recyclerView?.scrollToPosition(0)
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Appends still in Loading are dropped, so only finished or failed appends reach the
            // collector, which stops the spinner and reports append errors.
            adapter.loadStateFlow
                .distinctUntilChangedBy(AppendStateSelector.INSTANCE)
                .filter { it.append !is LoadState.Loading }
                .collect {
                    this@ActivityHistoryFragment.binding?.refreshLayout?.finishRefresh()
                    val state = it.append
                    if (state is LoadState.Error) {
                        ErrorHandlers.instance.handle(requireContext(), state.error, null)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives,
            // since submitData suspends for as long as its generation is active.
            viewModel.posts.collectLatest {
                adapter.submitData(transformPagingData(it))
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // One refresh runs on resume, then every messages emission starts another; if the
                // first refresh throws, message collection never starts.
                viewModel.refresh()

                viewModel.messages.collectLatest {
                    lifecycleScope.launchWhenStarted {
                        viewModel.refresh()
                    }
                }
            } catch (e: Exception) {
                ErrorHandlers.instance.handle(requireContext(), e, null)
            }
        }

        return binding.root
    }

    @OptIn(ExperimentalPagingApi::class)
    private fun transformPagingData(pagingData: PagingData<SessionItem>): PagingData<SessionItem> {
        // Called for each adjacent pair, with before null at the start and after null at the end.
        // For owned type-1 A, owned type-1 B, then other C, the divider goes only between B and C.
        // A trailing owned type-1 item gets one at the end, and pairs touching an ExpiredItem
        // never do.
        return pagingData.insertSeparators { before, after ->
            if (before is SessionItem.ExpiredItem || after is SessionItem.ExpiredItem) {
                // do nothing
            } else {
                val beforeActivity = before?.activityHistory?.activity
                val afterActivity = after?.activityHistory?.activity
                if (beforeActivity != null &&
                    beforeActivity.meetType == 1 &&
                    beforeActivity.isOwner &&
                    (afterActivity == null ||
                            afterActivity.meetType != 1 ||
                            !afterActivity.isOwner)
                ) {
                    return@insertSeparators SessionItem.DividerItem.INSTANCE
                }
            }

            null
        }
    }

    /**
     * Only an ExpiredItem that has an activity triggers fetchRemote for that activity id, once
     * resumed; other items are ignored.
     */
    private fun handleUiState(activityHistoryUI: SessionItem) {
        if (activityHistoryUI is SessionItem.ExpiredItem) {
            activityHistoryUI.activityHistory?.activity?.let {
                val activityId = it.activityId
                lifecycleScope.launchWhenResumed {
                    viewModel.fetchRemote(activityId)
                }
            }

        }
    }

    override fun onDestroyView() {
        // Detaching the adapter releases its view holders from the RecyclerView before the binding
        // reference is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Builds the fragment with no arguments; all state comes from the view model.
         */
        fun create(): ActivityHistoryFragment {
            return ActivityHistoryFragment()
        }
    }

}
