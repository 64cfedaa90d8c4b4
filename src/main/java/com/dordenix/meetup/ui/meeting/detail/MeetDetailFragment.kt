/*
 * Shows one meetup activity, fetched from the remote API by the activity id and member user passed
 * in the fragment arguments, and offers the action its status allows. loadMeet stores the response
 * in meetDetail, then renderMeet fills the views and updateSubmitButton picks the main button's
 * label and click action from showStatus. Each action calls the API, copies the returned
 * showStatus into meetDetail, saves the bean to the database and redraws the button. Deletes and
 * pushed updates are passed on through LiveEventBus and a fragment result. Every Rx request goes
 * into one CompositeDisposable that is cleared only in onDestroy.
 */
package com.dordenix.meetup.ui.meeting.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.compat.getColorCompat
import app.compat.setDrawableEnd
import app.compat.setDrawableStart
import app.account.AccountStore
import app.remote.api.ActivityApi
import app.ui.binding.MeetDetailBinding as FragmentMeetingDetailBinding
import app.meet.event.MeetEvent
import app.meet.event.OperationType
import app.meet.bean.MeetBean
import app.remote.api.ActivityListApi
import app.analytics.ActivityRepository
import app.analytics.MeetModel
import app.analytics.MeetTracker
import app.meet.timefilter.AppointmentStatus
import app.meet.timefilter.ZodiacMapper
import app.meetup.dialog.action.DialogActions
import app.meetup.nav.create.UserViewModel
import app.glide.GlideExtensionsKt
import app.loading.LoadingDialogManager
import app.loading.LoadingState
import app.loading.LoadingView
import app.navigation.NavControllerKt.findFixNavController
import app.common.sheet.BottomSheetItemData
import ui.titlebar.TitleBarKt.findTitleBarStyle1
import app.common.RealPeopleAuthHelper
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.FontUtils.setFontId
import app.common.NavControllerKt.navigateSafe
import app.ui.theme.ImageColorHelper
import app.ui.theme.StatusBarHelper
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dordenix.meetup.R
import com.dordenix.meetup.data.Address
import com.dordenix.meetup.data.db.AppDatabase
import com.dordenix.meetup.ui.common.map.MapActivity
import com.dordenix.meetup.ui.meeting.create.InviteCreateRootDialogFragment
import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The fragment needs a parcelable under "intentData" in its arguments; onCreate navigates up when
 * it is missing.
 */
@SuppressLint("SetTextI18n")
class MeetDetailFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. renderMeet and updateSubmitButton
     * return or skip their view work when it is null, so request callbacks that arrive after the
     * view is gone leave the views alone.
     */
    private var binding: FragmentMeetingDetailBinding? = null
    /**
     * Latest known activity. It is null until the first load succeeds, and every action method
     * returns early while it is null. Loads and bus events replace the whole bean, while actions
     * only copy in a new showStatus.
     */
    private var meetDetail: MeetBean? = null
    /**
     * Supplies activityId and memberUser for the detail request, plus createUserAvatar, which is
     * used when the loaded creator has no avatar.
     */
    private var intent: MeetDetailIntent? = null
    /**
     * Holds every Rx subscription of the fragment. Because it is cleared in onDestroy and not in
     * onDestroyView, a request can still finish while no view exists.
     */
    private val disposables = CompositeDisposable()
    /**
     * Same object as binding.emptyView. onResume reads its loadingStatus to decide whether to
     * fetch again.
     */
    private var loadingView: LoadingEmptyView? = null

    /**
     * The ViewModel is scoped to this fragment. applyMeet reads its userInfo for the certification
     * check.
     */
    private val viewModel: UserViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            RepositoryProvider.INSTANCE.provideRecordRepository(requireContext())
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent = arguments?.getParcelable("intentData")
        // The early return also skips registering the userInfo observer below.
        if (intent == null) {
            findFixNavController(this)?.navigateUp()
            return
        }
        // The observer body is empty. It only keeps userInfo observed for the fragment's lifetime,
        // and applyMeet reads the current value instead of reacting to changes.
        viewModel.userInfo.observe(this@MeetDetailFragment) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without the container argument.
        binding = FragmentMeetingDetailBinding.inflate(layoutInflater)
        loadingView = binding!!.emptyView
        findTitleBarStyle1(binding!!)?.apply {
            subtitle.run {
                text = "活动详情"
                // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                setTextColor(-0x1)
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        loadingView = null
        // onViewCreated switched the status bar to white mode; leaving the view puts it back to
        // black.
        StatusBarHelper.INSTANCE.setStatusBarModeForActivityColor(
            requireActivity(), Color.BLACK
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the pending requests but keeps the container usable, so a recreated
        // view can add new ones.
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Reload after an error or when data is shown; only the error state shows the loading view again
        if (loadingView?.loadingStatus == LoadingState.ERROR || loadingView?.loadingStatus == LoadingState.DATA) {
            // After an error the reload shows the loading view, while with data already shown it
            // refreshes silently. In any other status, such as still loading from onViewCreated,
            // nothing is fetched.
            loadMeet(loadingView?.loadingStatus == LoadingState.ERROR)
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.INSTANCE.setStatusBarModeForActivityColor(requireActivity(), Color.WHITE)
        // Renders before fetching. meetDetail is null on the first show, so the screen starts
        // empty with the status-less button; when the view is recreated, the previous bean is
        // shown at once.
        renderMeet()
        loadMeet()
        LiveEventBus.get(MeetEvent::class.java).observe(viewLifecycleOwner) {
            // Only updates for this activity matter. A DELETE event, including the one deleteMeet
            // posts itself, fails the UPDATE check and is ignored here.
            if (it.meetId == meetDetail?.activityId && it.operation == OperationType.UPDATE) {
                // An event that carries a bean with a status is applied directly and passed on to
                // the caller as a fragment result. Otherwise the detail is fetched again without
                // the loading view.
                if (it.bean?.showStatus != null) {
                    meetDetail = it.bean
                    renderMeet()
                    setFragmentResult(
                        "action_operation_activity_from_detail",
                        MeetEvent.companion.toBundle(it)
                    )
                } else if (it.operation != OperationType.DELETE) {
                    loadMeet(false)
                }
            }
        }
        // The empty view calls both callbacks, for example on a retry, and each triggers a full
        // reload with the loading state.
        loadingView?.setOnLoadingEmptyListener(object : LoadingView {
            override fun showLoading() {
                loadMeet(true)
            }

            override fun hideLoading() {
                loadMeet(true)
            }
        })
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * With refresh=true the loading view is shown first and a failure switches it to the error
     * state. With false, failures go only to ErrorHandlers and the current content stays. A null
     * intent requests id 0L.
     */
    fun loadMeet(refresh: Boolean = true) {
        if (refresh) loadingView?.showLoading2()
        val disposable = MeetModel.meetApi.getActivityDetailById(intent?.activityId ?: 0L, intent?.memberUser?.id)
            .subscribe({ result ->
                meetDetail = result.data
                loadingView?.showData()
                renderMeet()
            }, {
                ErrorHandlers.instance.handle(requireContext(), it, null)
                if (refresh) loadingView?.showError()
            })
        disposables.add(disposable)
    }

    /**
     * Confirms that the meeting took place. The loading dialog is dismissed on both success and
     * failure. Only showStatus is taken from the response, and it becomes null if the response has
     * no data.
     */
    private fun sureCompleteMeet() {
        val d = meetDetail ?: return
        LoadingDialogManager.show(activity)
        MeetTracker.instance.trackFinishMeet(d.isMeet(), d.activityId, d.creator?.id)
        val disposable = MeetModel.meetApi
            .completeActivityById(d.activityId)
            .subscribe(
                {
                    meetDetail = meetDetail?.copy(
                        showStatus = it.data?.showStatus
                    )
                    // The database write runs in the fragment's lifecycleScope, so it is cancelled
                    // with the fragment and not with the view.
                    lifecycleScope.launch {
                        MeetModel.updateMeetActivityToDb(meetDetail)
                    }
                    updateSubmitButton()
                    LoadingDialogManager.dismissAndClear(requireActivity())
                }, {
                    ErrorHandlers.instance.handle(requireContext(), it, null)
                    LoadingDialogManager.dismissAndClear(requireActivity())
                })
        disposables.add(disposable)
    }

    private fun applyMeet() {
        // The member is stopped only when both hold: the certification is not 1, and the
        // real-person helper reports that authentication is still required. Otherwise the flow
        // goes on.
        if ((viewModel.userInfo.value?.certification != 1 && RealPeopleAuthHelper.INSTANCE.requireRealPeopleAuth(
                requireActivity(),
                viewModel.userInfo.value,
                2
            ))
        ) return
        val d = meetDetail ?: return
        LoadingDialogManager.show(activity)
        // A join request is made only for meet-type activities. The loading dialog shown above
        // stays open on success, because createTeam dismisses it.
        if (d.isMeet()) {
            MeetTracker.instance.trackAskForAttend(d.activityId)
            val disposable = MeetModel.meetApi
                .joinActivity(d.activityId)
                .subscribe(
                    {
                        // The new bean is built from the snapshot d taken before the request, with
                        // only showStatus replaced from the response.
                        meetDetail = d.copy(
                            showStatus = it.data?.showStatus
                        )
                        lifecycleScope.launch {
                            MeetModel.updateMeetActivityToDb(meetDetail)
                        }
                        updateSubmitButton()
                        createTeam(d)
                    }, {
                        ErrorHandlers.instance.handle(requireContext(), it, null)
                        LoadingDialogManager.dismissAndClear(activity)
                    })
            disposables.add(disposable)
        }

    }

    // Creates the team for the activity, then opens the invite selection
    private fun createTeam(meetBean: MeetBean) {
        // launchWhenResumed suspends the block until the fragment is resumed. If the user has left
        // the screen, team creation and navigation wait until it returns.
        lifecycleScope.launchWhenResumed {
            try {
                val rep = ActivityRepository.getInstance(
                    ActivityApi.provider.create(),
                    AccountStore.from(requireActivity()),
                    AppDatabase.getDatabase(requireActivity())
                )
                // If the creator is null, the !! throws, and the catch below handles that
                // exception like any other failure.
                val party = rep.createTeam(
                    "meet_detail",
                    meetBean.activityId,
                    meetBean.title ?: "",
                    meetBean.creator?.id!!
                )
                LoadingDialogManager.dismissAndClear(requireActivity())
                // Opens the invite selection for the new party. The loading dialog is dismissed
                // before navigating.
                findFixNavController(this@MeetDetailFragment)?.navigate(
                    DialogActions.createMeetDetailToP2p(
                        meetBean.activityId,
                        party,
                        2
                    )
                )
            } catch (ex: Exception) {
                LoadingDialogManager.dismissAndClear(this@MeetDetailFragment.requireActivity())
                // The dialog is dismissed first. A CancellationException is then rethrown so
                // coroutine cancellation propagates and is not reported as an error followed by
                // navigating up.
                if (ex is CancellationException) throw ex
                ErrorHandlers.instance.handle(requireActivity(), ex, null)
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Deletes the activity and tells both the bus listeners and the calling fragment, sending a
     * DELETE event with a null bean, before leaving the screen.
     */
    private fun deleteMeet() {
        LoadingDialogManager.show(this@MeetDetailFragment.requireActivity())
        val d = meetDetail ?: return
        MeetTracker.instance.trackDeleteMeet(d.isMeet(), d.activityId)
        val disposable = MeetModel
            .deleteMeet(d.activityId)
            .subscribe(
                {
                    val event = MeetEvent(d.activityId, null, OperationType.DELETE)
                    LiveEventBus.get(MeetEvent::class.java).post(event)
                    setFragmentResult(
                        "action_operation_activity_from_detail",
                        MeetEvent.companion.toBundle(event)
                    )
                    findFixNavController(this@MeetDetailFragment)?.navigateUp()
                    LoadingDialogManager.dismissAndClear(this@MeetDetailFragment.requireActivity())
                }, {
                    ErrorHandlers.instance.handle(requireActivity(), it, null)
                    LoadingDialogManager.dismissAndClear(this@MeetDetailFragment.requireActivity())
                })
        disposables.add(disposable)
    }

    /**
     * Opens the create dialog filled from the current bean. For an invite-type activity created by
     * the current user, the invited member from the arguments is attached, so the edit keeps that
     * target.
     */
    private fun editMeet() {
        val d = meetDetail ?: return
        val create = InviteCreateRootDialogFragment.Companion.fromMeetBean(d)
        if (!d.isMeet()) {
            if (d.creator?.isSelf == true) {
                create.userId = intent?.memberUser?.id
                create.user = intent?.memberUser?.toSimpleUser()
            }
        }
        findFixNavController(this@MeetDetailFragment)?.navigate(
            DialogActions.createShowDialog(create)
        )
    }

    /**
     * Accepts an invitation, and applies only to invite-type activities. If the invite has no map
     * point or no positive time, the create dialog opens so those can be filled in, and nothing is
     * posted.
     */
    private fun acceptInviteApply() {
        val d = meetDetail ?: return
        if (d.isMeet()) {
            return
        }
        if (d.position?.geoPoint == null || d.activityTime <= 0) {
            val createMeetEntity = InviteCreateRootDialogFragment.Companion.fromMeetBean(d)
            findFixNavController(this@MeetDetailFragment)?.navigate(
                DialogActions.createShowDialog(createMeetEntity)
            )
            return
        }
        MeetTracker.instance.trackAcceptInvite(d.activityId)
        LoadingDialogManager.show(activity)
        // Posts the bean converted back into a create entity. On success the dialog is dismissed
        // before the status, button and database are updated.
        val disposable = MeetModel.postMeet(InviteCreateRootDialogFragment.Companion.fromMeetBean(d))
            .subscribe({
                LoadingDialogManager.dismissAndClear(this@MeetDetailFragment.requireActivity())
                meetDetail = d.copy(
                    showStatus = it.data?.showStatus
                )
                updateSubmitButton()
                lifecycleScope.launch {
                    MeetModel.updateMeetActivityToDb(meetDetail)
                }
            }, {
                ErrorHandlers.instance.handle(requireActivity(), it, null)
                LoadingDialogManager.dismissAndClear(this@MeetDetailFragment.requireActivity())
            })
        disposables.add(disposable)
    }

    /**
     * A null creator, or one that is not male, gives the female pronoun.
     */
    private fun getPartnerPronoun(): String {
        if (meetDetail?.creator?.isMale == true) {
            return "他"
        }
        return "她"
    }

    @SuppressLint("SetTextI18n")
    private fun updateSubmitButton() {
        val creator = meetDetail?.creator
        binding?.run {
            cdMeetSubmit.isEnabled = true
            tvMeetSubmit.setDrawableStart(0)
            cdMeetSubmit.setOnClickListener(null)
            // This default visibility of the more button is overridden by the edit branch, which
            // always shows it, and by the else branch, which hides it.
            if (creator?.isSelf == true) {
                ivSubmitMore.visibility = View.GONE
            } else {
                ivSubmitMore.visibility = View.VISIBLE
            }
            when (meetDetail?.showStatus) {
                AppointmentStatus.PUBLISHER_INIT,
                AppointmentStatus.INVITER_ING,
                AppointmentStatus.PUBLISHER_ING -> {
                    ivSubmitMore.visibility = View.VISIBLE
                    tvMeetSubmit.text = "修改"
                    cdMeetSubmit.setOnClickListener {
                        editMeet()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

                AppointmentStatus.PUBLISHER_SUCCESS,
                AppointmentStatus.INVITER_SUCCESS,
                AppointmentStatus.MEMBER_SUCCESS,
                AppointmentStatus.ACCEPTOR_SUCCESS -> {
                    tvMeetSubmit.text = "已成局"
                    cdMeetSubmit.isEnabled = false
                }

                AppointmentStatus.PUBLISHER_WAIT_COMPLETE,
                AppointmentStatus.INVITER_WAIT_COMPLETE,
                AppointmentStatus.MEMBER_WAIT_COMPLETE,
                AppointmentStatus.ACCEPTOR_WAIT_COMPLETE -> {
                    tvMeetSubmit.text = "确认碰面"
                    cdMeetSubmit.setOnClickListener {
                        sureCompleteMeet()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

                AppointmentStatus.PUBLISHER_COMPLETE,
                AppointmentStatus.INVITER_COMPLETE,
                AppointmentStatus.MEMBER_COMPLETE,
                AppointmentStatus.ACCEPTOR_COMPLETE -> {
                    cdMeetSubmit.isEnabled = false
                    tvMeetSubmit.text = "已完成"
                }

                AppointmentStatus.MEMBER_INIT,
                AppointmentStatus.ACCEPTOR_ING -> {
                    tvMeetSubmit.text = "和${getPartnerPronoun()}碰面"
                    cdMeetSubmit.setOnClickListener {
                        // The status is read again at click time, so a status change between
                        // rendering and the click picks the matching action.
                        when (meetDetail?.showStatus) {
                            AppointmentStatus.MEMBER_INIT -> applyMeet()
                            else -> acceptInviteApply()
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

                AppointmentStatus.MEMBER_ING -> {
                    cdMeetSubmit.isEnabled = false
                    tvMeetSubmit.setDrawableStart(R.drawable.meet_icon_waiting)
                    tvMeetSubmit.text = "等${getPartnerPronoun()}确认"
                }

                else -> {
                    cdMeetSubmit.isEnabled = false
                    tvMeetSubmit.text = "活动失效"
                    ivSubmitMore.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Binds every field from meetDetail, falling back to the argument avatar, then rebinds all
     * click listeners. It is called again after every load or update event.
     */
    private fun renderMeet() {
        val binding = binding ?: return
        binding.apply {
            tvMeetTitle.text = meetDetail?.title
            tvMeetContent.text = meetDetail?.desc
            tvMeetTime.text = meetDetail?.showTime
            Glide.with(this@MeetDetailFragment)
                .load(meetDetail?.showIcon)
                .into(binding.thumbnailImage)
            val creator = meetDetail?.creator
            var avatar = creator?.avatar
            // Example: a loaded creator whose avatar is null still shows the createUserAvatar
            // passed in the arguments.
            if (creator == null || avatar == null) {
                avatar = intent?.createUserAvatar
            }
            Glide.with(this@MeetDetailFragment)
                .load(avatar?.largeUrl)
                .let { GlideExtensionsKt.placeAndErrorColor(it, avatar?.bgColor) }
                .into(binding.ivAvatar)
            // The background uses cardColor when present, else bgColor. An unparseable or missing
            // color gives 0, which is transparent.
            avatarView.setBackgroundColor(
                ImageColorHelper.INSTANCE.parseColorOrNull(
                    avatar?.cardColor ?: avatar?.bgColor
                ) ?: 0
            )
            tvUserName.text = creator?.nickname
            tvAge.text = creator?.age?.toString() ?: ""
            // The zodiac suffix is appended only when the mapper returns a non-empty name. For
            // example, age 25 and name X give "25·X座", and a null age with name X gives "·X座".
            ZodiacMapper.INSTANCE.toZodiacName(creator?.constellation).takeIf { it.isNotEmpty() }
                ?.let {
                    tvAge.append("·${it}座")
                }
            // An unknown creator also gets the female icon.
            if (creator?.isMale == true) {
                closeIcon.setImageResource(R.drawable.common_icon_male)
            } else {
                closeIcon.setImageResource(R.drawable.common_icon_female)
            }
            // 0 removes the end drawable, so the location icon shows only when a map point exists.
            tvMeetAddress.setDrawableEnd(
                if (meetDetail?.position?.geoPoint != null) {
                    R.drawable.common_icon_location
                } else {
                    0
                }
            )
            // The address line joins the distance, a space and the POI name, each falling back to
            // an empty string. The font call comes right after the distance is appended.
            tvMeetAddress.text = SpanUtils().run {
                append(meetDetail?.distance ?: "")
                setFontId(this, R.font.dinpro, 20)
                append(" ")
                append(meetDetail?.position?.poiName ?: "")
                create()
            }
            // The map opens only when a point exists, but the click is tracked either way.
            tvMeetAddress.setOnClickListener {
                if (meetDetail?.position?.geoPoint != null) {
                    MapActivity.start(
                        requireContext(),
                        meetDetail?.position,
                        meetDetail?.distance
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // creator is captured when the view is rendered. Before the first load it is null, so
            // the click only tracks.
            binding.infoCard.setOnClickListener {
                if (creator != null) {
                    findFixNavController(this@MeetDetailFragment)?.navigate(
                        DialogActions.createOthersUserInfo(
                            creator.id
                        )
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            updateSubmitButton()

            // The sheet holds exactly one item: report for another user's activity, or delete for
            // the user's own activity or an unknown creator.
            binding.ivSubmitMore.setOnClickListener {
                val reportItem = BottomSheetItemData(
                    "举报",
                    0,
                    R.drawable.common_icon_report, null,
                    this@MeetDetailFragment.requireContext().getColorCompat(R.color.red), null
                )
                val deleteItem = BottomSheetItemData(
                    "删除",
                    0,
                    R.drawable.common_icon_delete, null,
                    this@MeetDetailFragment.requireContext().getColorCompat(R.color.red), null
                )
                // Other users' activities can be reported, one's own deleted
                val bottomSheetDialogIntent = BottomSheetDialogIntent(
                    arrayListOf(
                        if (creator != null && !creator.isSelf) reportItem else deleteItem
                    ),
                    showType = 1
                )
                navigateSafe(findNavController(),
                    DialogActions.createBottomSheet(
                        bottomSheetDialogIntent,
                        null
                    )
                )
                // A fragment result listener for the same key replaces the previous one, so
                // opening the sheet again leaves only one handler. The returned index is checked
                // against the list with getOrNull, and the selected item is compared with the
                // items built in this click.
                setFragmentResultListener(bottomSheetDialogIntent.resultKey) { _, bundle ->
                    val index = bundle.getInt("intentData")
                    val selected = bottomSheetDialogIntent.dataList?.getOrNull(index)
                    if (selected == deleteItem) {
                        deleteMeet()
                    } else if (selected == reportItem) {
                        // Reporting sends no request and only shows a toast.
                        showReportSuccess()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun showReportSuccess() {
        ToastUtils.showShort("举报成功")
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
