/*
 * Shows a user's profile as a child fragment and opens the invite dialog when the container is
 * clicked. Clicks are gated by a real-person auth check and by the view model's free invite count.
 * The view model comes from a repository keyed by the userId nav argument. onCreate seeds that
 * count from the arguments and refreshes the remaining times whenever a disabled ToggleState event
 * arrives. onCreateView registers child lifecycle callbacks that pad the profile's action bar, and
 * onDestroyView unregisters them.
 */
package com.dordenix.meetup.ui.meeting.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.meetup.R
import com.dordenix.meetup.ui.meeting.create.InviteCreateRootDialogFragment
import com.dordenix.meetup.ui.profile.ProfileUserFragment
import app.meet.event.ToggleState
import app.model2.User
import app.ui.binding.ContainerBinding
import app.invite.list.InviteActions
import app.invite.list.InviteUserFragmentArgs
import app.invite.list.InviteUserViewModel
import app.profile.meettype.ProfileUserArgs
import app.common.RealPeopleAuthHelper
import app.common.RepositoryProvider
import app.common.NavControllerKt.navigateSafe
import app.compat.dipIntToPx

class InviteUserFragment : Fragment() {
    private val args by navArgs<InviteUserFragmentArgs>()
    private object EmptyObserver: Observer<User?>{
        override fun onChanged(value: User?) {
        }
    }
    private val viewModel by viewModels<InviteUserViewModel> {
        RepositoryProvider.INSTANCE.provideVisitRepository(requireContext(), args.userId)
    }
    private var profileCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null
    private fun refreshInviteTime() {
        // launchWhenCreated waits until the lifecycle is at least CREATED, so the refresh runs
        // right away when called from onCreate or onCreateView.
        lifecycleScope.launchWhenCreated {
            viewModel.refreshLeftTimes()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The count is set before the view exists, so the click handler reads it only after it has
        // been seeded.
        viewModel.freeInviteTimes = args.count
        // Bound to the fragment's lifecycle, not the view's, so events that arrive while the view
        // is destroyed still trigger a refresh.
        com.jeremyliao.liveeventbus.LiveEventBus.get(ToggleState::class.java).observe(this, object : Observer<ToggleState> {
            override fun onChanged(value: ToggleState) {
                if(!value.enabled){
                    refreshInviteTime()
                }
            }
        })
        // 空观察者，保持用户数据处于订阅状态
        viewModel.leftTimes.observe(this, EmptyObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ContainerBinding.inflate(inflater)
        val fgChild = ProfileUserFragment().apply {
            arguments = ProfileUserArgs(args.userId).toBundle()
        }
        // After recreation the child manager restores the existing child, so adding again would
        // stack a second profile; in that case fgChild is built but never used.
        if (childFragmentManager.findFragmentById(R.id.content_frame) == null) {
            com.blankj.utilcode.util.FragmentUtils.add(childFragmentManager, fgChild, R.id.content_frame)
        }

        refreshInviteTime()
        binding.contentFrame.setOnClickListener {
            // leftTimes.value may still be null if the refresh has not finished; when the helper
            // returns true, the click stops here.
            if (RealPeopleAuthHelper.INSTANCE.requireRealPeopleAuth(requireActivity(), viewModel.leftTimes.value, 1)) {
                return@setOnClickListener
            }
            // For example, a count of 0 shows the "chances used up" toast and skips navigation.
            if (viewModel.freeInviteTimes <= 0) {
                ToastUtils.showShort("邀请机会已用完，无法发出邀约")
                return@setOnClickListener
            }
            val entity = InviteCreateRootDialogFragment.Companion.createForInvite(args.inviteBean, viewModel.freeInviteTimes, true)
            navigateSafe(findNavController(), InviteActions.createInviteDialog(entity))
        }
        // A 90dp threshold, converted to pixels for the current screen density.
        val minBottomPadding = requireActivity().dipIntToPx(90)
        profileCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if (f is ProfileUserFragment) {
                    f.view?.findViewById<View?>(R.id.action_bar_container)?.let {
                        // The whole threshold is added, not the shortfall: with a 270px threshold,
                        // padding 40 becomes 310, while padding 300 stays unchanged.
                        val extraBottom = if (it.paddingBottom < minBottomPadding) minBottomPadding else 0
                        it.updatePadding(bottom = it.paddingBottom + extraBottom)
                    }
                }
            }
        }
        // false limits the callbacks to direct children, which is where the profile fragment
        // lives.
        childFragmentManager.registerFragmentLifecycleCallbacks(profileCallbacks!!, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering here keeps the next onCreateView from adding a second callback that would
        // pad the action bar twice.
        profileCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        profileCallbacks = null
        super.onDestroyView()
    }
}
