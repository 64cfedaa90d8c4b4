/*
 * Shows one user's profile screen. onCreateView inflates the binding, starts a user refresh once
 * the fragment is resumed, and observes the view model's user LiveData with
 * ProfileUserInfoObserver. On each emitted User that observer fills the cover image, photo list,
 * name line, activity list, meet-type section and header fields, showing or hiding each one. It
 * then re-anchors some header views with ConstraintSet, reading visibilities set earlier in the
 * same call, so the order of its blocks matters. ProfileActivityAdapter and
 * ProfileActivityViewHolder render the activity history, and a tap on a row navigates to meeting
 * detail.
 */
package com.dordenix.meetup.ui.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.ui.binding.ProfileBinding as FragmentProfileUserBinding
import app.ui.binding.AvatarInfoBinding as ListItemProfileActivityBinding
import app.activity.response.ActivityHistoryResponse
import app.meet.timefilter.ActivityType
import app.meet.timefilter.TimeSlot
import app.meet.timefilter.ZodiacMapper
import app.model2.User
import app.profile.meettype.MeetTypeAdapter
import app.profile.meettype.ProfileNavDirections
import app.profile.meettype.ProfileUserArgs
import app.profile.editphoto.EditPhotoAdapter
import app.glide.GlideExtensionsKt
import app.recycler.GridSpacingItemDecoration
import app.recycler.ItemSpacingDecoration
import app.common.AppUtils
import app.common.DateFormatUtils
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.NavControllerKt.navigateSafe
import app.ui.theme.ImageColorHelper
import app.profile.viewmodel.ProfileUserViewModel
import app.compat.dipIntToPx
import app.compat.getLayoutInflater
import app.compat.setDrawableEnd
import app.compat.setDrawableStart
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent

class ProfileUserFragment : Fragment() {


    /**
     * Despite its name this holds the navigation arguments; its userId is read when the view model
     * below is first created.
     */
    private val profileViewModel: ProfileUserArgs by navArgs()

    /**
     * Lazy: the factory lambda runs on first access, so requireContext() and the arguments must be
     * available by then, which holds from onCreateView onward.
     */
    private val activityViewModel: ProfileUserViewModel by viewModels {
        RepositoryProvider.INSTANCE.provideDetailRepository(
            requireContext(),
            profileViewModel.userId
        )
    }

    /**
     * Stored on the fragment, not the view, so one adapter is reused for every user emission. The
     * observer creates it on first need.
     */
    private var meetTypeAdapter: MeetTypeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The request manager is bound to this fragment, and the observer reuses it for the cover
        // image.
        val glide = Glide.with(this)
        val binding = FragmentProfileUserBinding.inflate(inflater)

        // The refresh waits until the fragment is resumed. Any exception is passed to the shared
        // error handler instead of cancelling the scope.
        lifecycleScope.launchWhenResumed {
            try {
                activityViewModel.refreshUser()
            } catch (e: Exception) {
                ErrorHandlers.instance.handle(requireContext(), e, null)
            }
        }
        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // The same 6dp spacing is used for both arguments of the photo list decoration.
        val decoration = requireContext().dipIntToPx(6).let {
            ItemSpacingDecoration(it, it)
        }
        binding.recyclerView.addItemDecoration(decoration)

        // The second argument is null here; the adapter only receives albums built by the
        // observer.
        val adapter = EditPhotoAdapter(glide, null)
        binding.recyclerView.adapter = adapter

        // Bound to the view lifecycle, so updates stop when the view is destroyed and the binding
        // captured by the observer is not touched after that.
        activityViewModel.userLiveData.observe(
            viewLifecycleOwner,
            ProfileUserInfoObserver(binding, adapter, this, glide)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Turns one User into screen state. It holds the binding, the photo adapter, the fragment (for
     * its context, view model, lifecycle scope and cached meet-type adapter) and the Glide request
     * manager. Every branch sets visibility both ways, so a later emission can hide a section that
     * an earlier one showed.
     */
    class ProfileUserInfoObserver(
        private val binding: FragmentProfileUserBinding,
        private val adapter: EditPhotoAdapter,
        private val fragment: ProfileUserFragment,
        private val requestManager: RequestManager
    ) : Observer<User?> {
        override fun onChanged(user: User?) {
            // A null emission leaves the screen exactly as it was.
            if (user == null) return
            // first non-empty of the large, origin, medium and tiny urls
            val avatarUrl = user.avatar?.let { avatar ->
                avatar.largeUrl?.takeIf { it.isNotEmpty() }
                    ?: avatar.originUrl?.takeIf { it.isNotEmpty() }
                    ?: avatar.mediumUrl?.takeIf { it.isNotEmpty() }
                    ?: avatar.tinyUrl?.takeIf { it.isNotEmpty() }
                    ?: ""
            }
            // avatarUrl is null when the user has no avatar, and "" when every URL is null or
            // empty. The avatar's bgColor is passed to the placeholder and error color helper, and
            // the crop uses a 16dp corner radius.
            requestManager.load(avatarUrl)
                .let { GlideExtensionsKt.placeAndErrorColor(it, user.avatar?.bgColor) }
                .let { GlideExtensionsKt.roundedCornersCrop(it, fragment.requireContext().dipIntToPx(16)) }
                .into(binding.coverImage)

            // Each media item becomes one album entry keyed by its albumId. A null medias list
            // submits an empty list, which clears the photos.
            val albums = ArrayList<EditPhotoAdapter.Album>()
            user.medias?.let { medias ->
                for (media in medias) {
                    albums.add(EditPhotoAdapter.Album(media.albumId, media, "", 0))
                }
            }
            adapter.submitList(albums)

            // certification == 1 selects one end drawable; any other value, including 0, selects
            // the other.
            binding.tvName.setDrawableEnd(
                if (user.certification == 1) 2131165407 else 2131165408
            )
            binding.tvName.text = user.nickname

            // gender == 1 selects one start drawable; every other value selects the second one.
            binding.tvAge.setDrawableStart(if (user.gender == 1) 2131165421 else 2131165416)
            // Age and zodiac name joined by a middle dot. For example, age 25 gives "25·" followed
            // by the name that ZodiacMapper returns for the constellation code.
            binding.tvAge.text = buildString {
                append(user.age)
                append('·')
                append(ZodiacMapper.INSTANCE.toZodiacName(user.constellation))
            }

            // The summary text and its two reference views are shown or hidden together.
            if (user.summary.isNullOrEmpty()) {
                binding.reference2.isGone = true
                binding.reference3.isGone = true
                binding.tvSummary.isGone = true
            } else {
                binding.reference2.isVisible = true
                binding.reference3.isVisible = true
                binding.tvSummary.isVisible = true
                binding.tvSummary.text = user.summary
            }

            // A followed user gets no activity list. Otherwise the list is fetched asynchronously,
            // and vActivity only becomes visible after a non-empty result arrives.
            if (fragment.activityViewModel.isFollowed(user.id)) {
                binding.vActivity.isGone = true
            } else {
                // Launched in the fragment's scope, not the view's, so each emission starts its
                // own fetch once resumed. Exceptions are swallowed, which leaves vActivity in its
                // previous state.
                fragment.lifecycleScope.launchWhenResumed {
                    try {
                        // An empty list returns early and leaves vActivity untouched.
                        fragment.activityViewModel.getActivityList().let { data ->
                            if (data.isEmpty()) return@let
                            // A new adapter is built on every fetch. Its click handler opens
                            // meeting detail with the tapped row's activityId and its publisher's
                            // avatar.
                            binding.rvActivity.adapter =
                                ProfileActivityAdapter {
                                    navigateSafe(fragment.findNavController(),
                                        ProfileNavDirections.actionProfileToMeetDetail(
                                            MeetDetailIntent(
                                                it.activityId,
                                                it.realPublishUser?.avatar,
                                                null,
                                                true
                                            )
                                        )
                                    )
                                }.apply {
                                    submitList(data)
                                }
                            binding.rvActivity.setHasFixedSize(true)

                            // Each emission of the user comes here again; the spacing is added once.
                            if (binding.rvActivity.itemDecorationCount == 0) binding.rvActivity.addItemDecoration(
                                fragment.requireContext().dipIntToPx(6).let { spacing ->
                                    ItemSpacingDecoration(spacing)
                                }
                            )
                            // The section appears only after its adapter and data are in place.
                            binding.vActivity.isVisible = true
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }

            // The whole meet-type block hides only when both freeTimes and activityTypes are null
            // or empty. Its two halves are then toggled separately.
            if (user.freeTimes.isNullOrEmpty() && user.activityTypes.isNullOrEmpty()) {
                binding.vMeetType.isGone = true
            } else {
                binding.vMeetType.isVisible = true

                if (user.activityTypes.isNullOrEmpty()) {
                    binding.reference5.isGone = true
                    binding.rvMeetType.isGone = true
                } else {
                    binding.reference5.isVisible = true
                    binding.rvMeetType.isVisible = true
                    (fragment.meetTypeAdapter ?: MeetTypeAdapter().also {
                        fragment.meetTypeAdapter = it
                    }).let { adapter ->
                        if (binding.rvMeetType.adapter == null) {
                            binding.rvMeetType.adapter = adapter
                            binding.rvMeetType.addItemDecoration(
                                GridSpacingItemDecoration(
                                    fragment.requireContext().dipIntToPx(8),
                                    false
                                )
                            )
                        }
                        // Submitted in ascending natural order of the activity type values.
                        adapter.submitList(user.activityTypes.sortedBy { it })
                    }
                }

                if (user.freeTimes.isNullOrEmpty()) {
                    binding.reference6.isGone = true
                    binding.tvFreeTime1.isGone = true
                    binding.tvFreeTime2.isGone = true
                } else {
                    binding.reference6.isVisible = true
                    binding.tvFreeTime1.isVisible = true
                    binding.tvFreeTime2.isVisible = true
                    // The sort key orders by dayType first and periodType second. For example,
                    // dayType 2001 with periodType 3 gives 20010003, which comes before 2002 with
                    // 1, giving 20020001. This holds while periodType stays below 10000. The
                    // sorted list is then split into entries with dayType 2001 and all others.
                    val (workDays, weekendDays) = user.freeTimes.sortedBy {
                        it.dayType * 10000 + it.periodType
                    }.partition { it.dayType == 2001 }

                    when {
                        // Both groups present: the first line shows the 2001 group and the second
                        // line shows the rest. Each line starts with a label chosen from its
                        // group's first dayType, then the text AppUtils.formatPeriods builds from
                        // that group.
                        workDays.isNotEmpty() && weekendDays.isNotEmpty() -> {
                            binding.tvFreeTime1.isVisible = true
                            binding.tvFreeTime2.isVisible = true
                            binding.tvFreeTime1.text = when (workDays.first().dayType) {
                                2002 -> "周末"
                                else -> "工作日"
                            } + AppUtils.INSTANCE.formatPeriods(workDays)
                            binding.tvFreeTime2.text = when (weekendDays.first().dayType) {
                                2002 -> "周末"
                                else -> "工作日"
                            } + AppUtils.INSTANCE.formatPeriods(weekendDays)
                        }

                        // Only the 2001 group present, so the second line is hidden.
                        workDays.isNotEmpty() -> {
                            binding.tvFreeTime2.isGone = true
                            binding.tvFreeTime1.isVisible = true
                            binding.tvFreeTime1.text = when (workDays.first().dayType) {
                                2002 -> "周末"
                                else -> "工作日"
                            } + AppUtils.INSTANCE.formatPeriods(workDays)
                        }

                        // Only non-2001 entries present; they are still shown in the first line,
                        // and the second line is hidden.
                        weekendDays.isNotEmpty() -> {
                            binding.tvFreeTime2.isGone = true
                            binding.tvFreeTime1.isVisible = true
                            binding.tvFreeTime1.text = when (weekendDays.first().dayType) {
                                2002 -> "周末"
                                else -> "工作日"
                            } + AppUtils.INSTANCE.formatPeriods(weekendDays)
                        }
                    }
                }
            }

            if (user.school.isNullOrEmpty()) {
                binding.tvSchool.isGone = true
            } else {
                binding.tvSchool.isVisible = true
                binding.tvSchool.text = user.school
            }

            if (user.company.isNullOrEmpty()) {
                binding.tvCompany.isGone = true
            } else {
                binding.tvCompany.isVisible = true
                // The prefix is fixed text joined to the company name by a middle dot.
                binding.tvCompany.text = "公司 · ${user.company}"
            }

            if (user.job.isNullOrEmpty()) {
                binding.tvJob.isGone = true
            } else {
                binding.tvJob.isVisible = true
                binding.tvJob.text = user.job
                // A null company counts as length 0. For example, an 8-character company plus an
                // 8-character job gives 16, which is over 15, so view 2131297044 is moved below
                // view 2131297015 and aligned to its start.
                if ((user.company?.length ?: 0) + user.job.length > 15) {
                    ConstraintSet().apply {
                        clone(binding.headerLayout)
                        connect(2131297044, ConstraintSet.TOP, 2131297015, ConstraintSet.BOTTOM)
                        connect(2131297044, ConstraintSet.START, 2131297015, ConstraintSet.START)
                        applyTo(binding.headerLayout)
                    }
                    // With the view now start-aligned under the other view, its start margin is
                    // cleared so the two edges line up.
                    binding.tvJob.layoutParams =
                        (binding.tvJob.layoutParams as ViewGroup.MarginLayoutParams).also {
                            it.marginStart = 0
                        }
                }
            }

            if (user.hometownCityName.isNullOrEmpty()) {
                binding.tvHometown.isGone = true
            } else {
                binding.tvHometown.isVisible = true
                // A null province becomes "", so only the city follows the prefix.
                binding.tvHometown.text = "来自 · ${user.hometownProvinceName ?: ""}${user.hometownCityName}"
                // Reads the company and job visibility already set above in this call. When the
                // company is shown without a job, view 2131297041 is anchored below view
                // 2131297015.
                if (binding.tvCompany.isVisible && !binding.tvJob.isVisible) {
                    ConstraintSet().apply {
                        clone(binding.headerLayout)
                        connect(
                            2131297041,
                            ConstraintSet.TOP,
                            2131297015,
                            ConstraintSet.BOTTOM
                        )
                        applyTo(binding.headerLayout)
                    }

                }
            }

            if (user.presentCityName.isNullOrEmpty()) {
                binding.tvAddress.isGone = true
            } else {
                binding.tvAddress.isVisible = true
                binding.tvAddress.text = "现居 · ${user.presentProvinceName ?: ""}${user.presentCityName}"
                // Counts the present and hometown city and province lengths together, with nulls
                // as 0. For example, 3 + 3 + 3 + 3 = 12 keeps the layout, while 5 + 5 + 4 + 4 = 18
                // exceeds 16 and moves view 2131297003 below view 2131297041, start-aligned with
                // it.
                if (user.presentCityName.let { it.length + (user.presentProvinceName?.length ?: 0) } +
                    (user.hometownCityName?.length ?: 0) + (user.hometownProvinceName?.length ?: 0) > 16
                ) {
                    ConstraintSet().apply {
                        clone(binding.headerLayout)
                        connect(
                            2131297003,
                            ConstraintSet.TOP,
                            2131297041,
                            ConstraintSet.BOTTOM
                        )
                        connect(
                            2131297003,
                            ConstraintSet.START,
                            2131297041,
                            ConstraintSet.START
                        )
                        applyTo(binding.headerLayout)
                    }
                    // Clears the start margin after the start-alignment so the two edges line up.
                    binding.tvAddress.layoutParams =
                        (binding.tvAddress.layoutParams as ViewGroup.MarginLayoutParams).also {
                            it.marginStart = 0
                        }
                } else if (binding.tvCompany.isVisible && !binding.tvJob.isVisible) {
                    // Used only when the lengths are 16 or less and the company is shown without a
                    // job; view 2131297003 is then placed below view 2131297015.
                    ConstraintSet().apply {
                        clone(binding.headerLayout)
                        connect(
                            2131297003,
                            ConstraintSet.TOP,
                            2131297015,
                            ConstraintSet.BOTTOM
                        )
                        applyTo(binding.headerLayout)
                    }
                }
            }


            // 0 hides the section. Codes 9001 to 9006 each pick one image and one label. Any other
            // non-zero code shows the section with resource 0 and an empty label.
            if (user.loveStatus == 0) {
                binding.vEmotion.isGone = true
            } else {
                binding.vEmotion.isVisible = true
                binding.avatarImage.setImageResource(
                    when (user.loveStatus) {
                        9001 -> 2131165439
                        9002 -> 2131165440
                        9003 -> 2131165441
                        9004 -> 2131165442
                        9005 -> 2131165443
                        9006 -> 2131165444
                        else -> 0
                    }
                )
                binding.tvEmotion.text =
                    when (user.loveStatus) {
                        9001 -> "等ta出现"
                        9002 -> "心里有人"
                        9003 -> "自由可撩"
                        9004 -> "恋爱中"
                        9005 -> "已婚"
                        9006 -> "一言难尽"
                        else -> ""
                    }

                // Depends on the hometown and address visibility set just above. When the hometown
                // is shown without an address, view 2131297110 is anchored below view 2131297003.
                if (binding.tvHometown.isVisible && !binding.tvAddress.isVisible) {
                    ConstraintSet().apply {
                        clone(binding.headerLayout)
                        connect(
                            2131297110,
                            ConstraintSet.TOP,
                            2131297003,
                            ConstraintSet.BOTTOM
                        )
                        applyTo(binding.headerLayout)
                    }
                }
            }

            // A height of 0 hides the field; otherwise, for example, 175 is shown as "175cm".
            if (user.height == 0) {
                binding.tvHeight.isGone = true
            } else {
                binding.tvHeight.isVisible = true
                binding.tvHeight.text = "${user.height}cm"
                // Same condition as the emotion block, but here view 2131297040 is re-anchored
                // below view 2131297003.
                if (binding.tvHometown.isVisible && !binding.tvAddress.isVisible) {
                    ConstraintSet().apply {
                        clone(binding.headerLayout)
                        connect(
                            2131297040,
                            ConstraintSet.TOP,
                            2131297003,
                            ConstraintSet.BOTTOM
                        )
                        applyTo(binding.headerLayout)
                    }
                }
            }
        }
    }

    /**
     * The click lambda is handed to every view holder this adapter creates, so all rows share one
     * handler.
     */
    class ProfileActivityAdapter(
        private val clickListener: (ActivityHistoryResponse) -> Unit
    ) : ListAdapter<ActivityHistoryResponse, ProfileActivityViewHolder>(
        DIFF_CALLBACK
    ) {

        override fun onBindViewHolder(
            holder: ProfileActivityViewHolder,
            position: Int
        ) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ProfileActivityViewHolder {
            return ProfileActivityViewHolder(parent, clickListener)
        }

        companion object {
            /**
             * Rows are matched by activityId and counted as unchanged only when the two objects
             * are equal by equals().
             */
            val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<ActivityHistoryResponse>() {
                    override fun areItemsTheSame(
                        oldItem: ActivityHistoryResponse,
                        newItem: ActivityHistoryResponse
                    ): Boolean {
                        return oldItem.activityId == newItem.activityId
                    }

                    override fun areContentsTheSame(
                        oldItem: ActivityHistoryResponse,
                        newItem: ActivityHistoryResponse
                    ): Boolean {
                        return oldItem == newItem
                    }

                }
        }
    }

    /**
     * The binding defaults to a fresh inflation into the parent's inflater without attaching,
     * because RecyclerView adds the row view itself.
     */
    class ProfileActivityViewHolder(
        parent: ViewGroup,
        private val onItemClick: (ActivityHistoryResponse) -> Unit,
        private val binding: ListItemProfileActivityBinding = ListItemProfileActivityBinding.inflate(
            parent.getLayoutInflater(),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener reads the activity field at tap time rather than capturing it, so a rebound
         * row reports its current item. If bind received null, the tap does nothing. The property
         * is declared below this block, but it is only read inside the listener, after
         * construction has finished.
         */
        init {
            itemView.setOnClickListener {
                activity?.let(onItemClick)
            }
        }

        private var activity: ActivityHistoryResponse? = null

        /**
         * Stores the item before the null check, so a null bind also disables the click handler.
         */
        fun bind(activity: ActivityHistoryResponse?) {
            this.activity = activity
            if (activity == null) return
            // The icon comes from ActivityType's lookup by the activity's type code.
            binding.primaryImage.setImageResource(
                ActivityType.finder.findByCode(activity.activityType).iconRes
            )
            binding.tvTitle.text = activity.activityTitle

            // Formats the activity time using the TimeSlot found for freeTimeType, with the flag
            // set only when meetType == 1.
            binding.tvContent.text = DateFormatUtils.formatDisplayTime(
                activity.activityTime,
                TimeSlot.finder.findByCode(activity.freeTimeType),
                activity.meetType == 1
            )
            // The publisher's cardColor is preferred, then their bgColor. A missing or unparseable
            // value gives a transparent tint.
            itemView.backgroundTintList = ColorStateList.valueOf(
                (activity.realPublishUser?.avatar?.cardColor
                    ?: activity.realPublishUser?.avatar?.bgColor).let {
                    ImageColorHelper.INSTANCE.parseColorOrNull(it) ?: Color.TRANSPARENT
                }
            )
        }
    }



}
