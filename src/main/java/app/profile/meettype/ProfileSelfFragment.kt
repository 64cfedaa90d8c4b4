/*
 * Renders a profile held in the view model's self LiveData: avatar, nickname with a certification
 * marker, a completion percentage, chosen meet types and free-time slots, with taps leading to
 * edit, settings, editor or certification screens. Every self emission rewrites the bound views,
 * and onResume asks the view model to refresh, so each return to the screen re-renders from new
 * data. An avatarAlert emission opens an alert whose fragment result launches the album picker.
 * The picked result is uploaded through runBlockingWithDialog, which shows a cancellable loading
 * dialog that onDestroyView dismisses.
 */
package app.profile.meettype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.meetup.R
import app.account.AppConfig
import app.common.AppUtils
import app.common.RepositoryProvider
import app.common.RealPeopleAuthHelper
import app.common.error.ErrorHandlers
import app.common.NavControllerKt
import app.compat.dipIntToPx
import app.compat.setDrawableEnd
import app.glide.GlideExtensionsKt
import app.loading.CallbackDialogFragment
import app.main.tabs.MeetNavDirections
import app.model2.FreeTime
import app.picker.album.AlbumContract
import app.profile.viewmodel.ProfileSelfViewModel
import app.recycler.GridSpacingItemDecoration
import app.ui.binding.ItemDetailBinding as FragmentProfileSelfBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.cancel

class ProfileSelfFragment : Fragment() {

    companion object {
        fun newInstance(): ProfileSelfFragment {
            return ProfileSelfFragment()
        }
    }

    /**
     * The trailing lambda is the factory producer, so the value from provideTaskRepository serves
     * as the ViewModelProvider.Factory that builds ProfileSelfViewModel.
     */
    private val viewModel by viewModels<ProfileSelfViewModel> {
        RepositoryProvider.INSTANCE.provideTaskRepository(requireContext())
    }

    /**
     * One loading dialog shared by runBlockingWithDialog calls. It is created lazily there and
     * cleared in onDestroyView, so a later call builds a fresh one.
     */
    private var loadingDialog: CallbackDialogFragment? = null

    /**
     * Kept on the fragment rather than the view, so a recreated view's RecyclerView is given the
     * same adapter instance.
     */
    private var contactAdapter: MeetTypeAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileSelfBinding.inflate(inflater)

        // The back button calls navigate directly, while the other actions go through
        // navigateSafe.
        binding.backButton.setOnClickListener {
            val action = MeetNavDirections.actionSetting()
            findNavController().navigate(action)
        }

        binding.button.setOnClickListener {
            val action = MeetNavDirections.actionEdit()
            NavControllerKt.navigateSafe(findNavController(), action)
        }

        // The name and the certification link both start the same auth flow, and the selected and
        // unselected views of each section open the same editor.
        binding.tvName.setOnClickListener(::auth)
        binding.vAuthor.setOnClickListener(::auth)
        binding.vMeetTypeUnselected.setOnClickListener(::selectMeetType)
        binding.vMeetTypeSelected.setOnClickListener(::selectMeetType)
        binding.vFreeTimeUnselected.setOnClickListener(::selectFreeTime)
        binding.vFreeTimeSelected.setOnClickListener(::selectFreeTime)

        // A null value leaves the screen as it was, and any other value rewrites every bound view.
        viewModel.self.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            Glide.with(this@ProfileSelfFragment)
                .load(it.avatar?.getSafeLargeUrl())
                .let { b -> GlideExtensionsKt.placeAndErrorColor(b, it.avatar?.bgColor) }
                .let { b -> GlideExtensionsKt.roundedCornersCrop(b, requireContext().dipIntToPx(12)) }
                .into(binding.avatarView)

            binding.tvName.text = it.nickname
            val drawableId = if (it.certification == 1) {
                R.drawable.ic_profile_real_people
            } else {
                R.drawable.ic_profile_fake_people
            }
            binding.tvName.setDrawableEnd(drawableId)

            // The certification link stays visible until certification equals 1, matching the
            // marker chosen above.
            binding.vAuthor.isVisible = it.certification != 1

            // Maps percent onto a drawable level by integer division: 100 gives 9 and 55 gives 5,
            // while both 1 and 0 give 0 because -1/10 truncates to 0.
            binding.coverView.setImageLevel((it.percent - 1) / 10)
            binding.tvPercent.text = "${it.percent}%"

            if (it.activityTypes?.isNotEmpty() == true) {
                binding.vMeetTypeUnselected.isVisible = false
                binding.vMeetTypeSelected.isVisible = true

                if (contactAdapter == null) {
                    contactAdapter = MeetTypeAdapter()
                }
                // The adapter and the spacing decoration are attached only while the RecyclerView
                // has no adapter, so repeated emissions do not stack decorations.
                binding.rvMeetType.also { recyclerView ->
                    if (recyclerView.adapter == null) {
                        recyclerView.adapter = contactAdapter!!
                        recyclerView.addItemDecoration(
                            GridSpacingItemDecoration(
                                requireContext().dipIntToPx(8),
                                false
                            )
                        )
                    }
                }

                // Submits the types in natural ascending order; the inner it is the list element,
                // not the profile.
                contactAdapter!!.submitList(it.activityTypes.sortedBy { it })
            } else {
                binding.vMeetTypeUnselected.isVisible = true
                binding.vMeetTypeSelected.isVisible = false
            }

            if (it.freeTimes.isNullOrEmpty()) {
                binding.vFreeTimeUnselected.isVisible = true
                binding.vFreeTimeSelected.isVisible = false
            } else {
                binding.vFreeTimeUnselected.isVisible = false
                binding.vFreeTimeSelected.isVisible = true

                // The key orders by dayType first, then by periodType while periodType stays below
                // 10000. For example, dayType 2001 with periodType 3 becomes 20010003, ahead of
                // every 2002 entry.
                val list = it.freeTimes.sortedBy { item ->
                    item.dayType * 10000 + item.periodType
                }

                val workdayList = mutableListOf<FreeTime>()
                val weekendList = mutableListOf<FreeTime>()

                // 2001 marks a workday entry, everything else goes to the second list
                list.forEach {
                    if (it.dayType == 2001) {
                        workdayList += it
                    } else {
                        weekendList += it
                    }
                }

                // When both groups exist, each gets its own line. When only one exists, it goes in
                // tvFreeTime1 and tvFreeTime2 is hidden.
                if (workdayList.isNotEmpty() && weekendList.isNotEmpty()) {
                    binding.tvFreeTime1.isVisible = true
                    binding.tvFreeTime2.isVisible = true

                    // workdayList holds only dayType 2001, so its prefix always comes from the
                    // first branch. weekendList never holds 2001, so it uses the 2002 text, or
                    // AppConfig.getWorkDay for any other code.
                    binding.tvFreeTime1.text =
                        "${
                            when (workdayList.first().dayType) {
                                2001 -> "\u5de5\u4f5c\u65e5"
                                2002 -> "\u5468\u672b"
                                else -> AppConfig.getWorkDay()
                            }
                        }${
                        AppUtils.INSTANCE.formatPeriods(workdayList)
                    }"
                    binding.tvFreeTime2.text =
                        "${
                            when (weekendList.first().dayType) {
                                2001 -> "\u5de5\u4f5c\u65e5"
                                2002 -> "\u5468\u672b"
                                else -> AppConfig.getWorkDay()
                            }
                        }${
                        AppUtils.INSTANCE.formatPeriods(weekendList)
                    }"
                } else if (workdayList.isNotEmpty()) {
                    binding.tvFreeTime1.isVisible = true
                    binding.tvFreeTime2.isVisible = false

                    binding.tvFreeTime1.text =
                        "${
                            when (workdayList.first().dayType) {
                                2001 -> "\u5de5\u4f5c\u65e5"
                                2002 -> "\u5468\u672b"
                                else -> AppConfig.getWorkDay()
                            }
                        }${
                        AppUtils.INSTANCE.formatPeriods(workdayList)
                    }"
                } else if (weekendList.isNotEmpty()) {
                    binding.tvFreeTime1.isVisible = true
                    binding.tvFreeTime2.isVisible = false

                    // Only the second group exists here, yet it is still shown in the first text
                    // view.
                    binding.tvFreeTime1.text =
                        "${
                            when (weekendList.first().dayType) {
                                2001 -> "\u5de5\u4f5c\u65e5"
                                2002 -> "\u5468\u672b"
                                else -> AppConfig.getWorkDay()
                            }
                        }${
                        AppUtils.INSTANCE.formatPeriods(weekendList)
                    }"
                }
            }
        }

        viewModel.avatarAlert.observe(viewLifecycleOwner) {
            // Emissions that arrive before the view is resumed are dropped, not deferred.
            if (viewLifecycleOwner.lifecycle.currentState < Lifecycle.State.RESUMED) return@observe
            // The alert opens only while busy is false. busy is then set either way, so later
            // emissions do nothing until it becomes false again.
            if (!viewModel.busy) {
                // Registered on the parent fragment's parentFragmentManager and bound to this
                // view's lifecycle; a result under avatar_request_key launches the album picker
                // with input 1.
                parentFragment?.parentFragmentManager?.setFragmentResultListener(
                    "avatar_request_key",
                    viewLifecycleOwner
                ) { requestKey, _ ->
                    if (requestKey == "avatar_request_key") {
                        updateAvatarLauncher.launch(1)
                    }
                }
                val action = MeetNavDirections.actionShowAvatarAlert()
                NavControllerKt.navigateSafe(findNavController(), action)
            }
            viewModel.busy = true
        }

        return binding.root
    }

    /**
     * Starts the real-people certification flow for the current profile; taps made before the
     * first profile arrives do nothing.
     */
    private fun auth(view: View) {
        val self = viewModel.self.value
        if (self != null) {
            RealPeopleAuthHelper.INSTANCE.requireRealPeopleAuth(
                requireActivity(),
                self,
                3,
                true,
                true
            )
        }
    }

    override fun onDestroyView() {
        // dismissAllowingStateLoss lets the dialog close even after state has been saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Refresh failures are swallowed, so the screen keeps whatever the
        // last emission rendered.
        lifecycleScope.launchWhenResumed {
            try {
                viewModel.refreshSelf()
            } catch (e: Exception) {
                // refresh errors are ignored
            }
        }
    }

    /**
     * As a property initializer, this registers during construction, which the Activity Result API
     * requires before the fragment is created. A null result is ignored.
     */
    private val updateAvatarLauncher = registerForActivityResult(AlbumContract()) {
        if (it != null) {
            runBlockingWithDialog {
                viewModel.updateAvatar(it)
            }
        }
    }

    /**
     * Runs block once the lifecycle is started, with the shared loading dialog shown. The dialog
     * is dismissed on success or failure, and failures are reported through ErrorHandlers.
     */
    private fun runBlockingWithDialog(block: suspend () -> Unit) {
        lifecycleScope.launchWhenStarted {
            val dialog = loadingDialog ?: CallbackDialogFragment().also { loadingDialog = it }

            try {
                // closing the dialog cancels the running block
                dialog.showWithCallback(childFragmentManager) {
                    // Cancelling the coroutine makes block throw CancellationException, which the
                    // catch below also handles. A user cancel therefore dismisses the dialog and
                    // reaches ErrorHandlers as well.
                    this@launchWhenStarted.cancel()
                }

                block()

                dialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
                dialog.dismissAllowingStateLoss()

                ErrorHandlers.instance.handle(requireContext(), e, null)
            }
        }
    }

    /**
     * Reached from both free-time views; opens the free-time editor through navigateSafe.
     */
    private fun selectFreeTime(view: View) {
        val action = MeetNavDirections.actionEditFreeTime()
        NavControllerKt.navigateSafe(findNavController(), action)
    }

    /**
     * Reached from both meet-type views; opens the meet-type editor through navigateSafe.
     */
    private fun selectMeetType(view: View) {
        val action = MeetNavDirections.actionEditMeetType()
        NavControllerKt.navigateSafe(findNavController(), action)
    }
}
