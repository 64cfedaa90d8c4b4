/*
 * Shows the second step of creating a meet: a form bound to one CreateMeetEntity taken from this
 * fragment's arguments or its parent's. The user edits the title, description, meet type, time and
 * address, and every edit is written into that shared entity in place. After each edit, the submit
 * button is re-enabled from isCreateAble(). On submit, the entity's flags choose one of four
 * requests: edit own meet, accept an invite, publish a meeting, or send an invite followed by team
 * creation. Rx requests are held in a disposable container cleared in onDestroy, while the binding
 * and the time picker are released in onDestroyView.
 */
package com.dordenix.meetup.ui.meeting.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.compat.hideKeyboard
import app.account.AccountStore
import app.remote.api.ActivityApi
import app.ui.binding.ScrollFormBinding
import app.meet.event.MeetEvent
import app.meet.event.OperationType
import app.meet.event.ToggleState
import app.analytics.ActivityRepository
import app.analytics.MeetModel
import app.analytics.MeetRepository
import app.analytics.MeetTracker
import app.meet.timefilter.TimeSlot
import app.meetup.nav.create.InviteActions
import app.meetup.nav.create.PoiActions
import app.glide.GlideExtensionsKt
import app.loading.LoadingDialogManager
import app.navigation.NavControllerKt.findFixNavController
import app.ui.daypicker.DayPickerDialog
import app.common.AppUtils
import app.common.DateFormatUtils
import app.common.error.ErrorHandlers
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dordenix.meetup.data.Address
import com.dordenix.meetup.data.db.AppDatabase
import com.dordenix.meetup.data.meet.CreateMeetEntity
import com.dordenix.meetup.ui.common.map.LocationFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Listeners, fragment results and the picker callback all mutate the same meetEntity object, so no
 * copy of the form state exists elsewhere.
 */
class InviteCreateStep2Fragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; listeners set up in onViewCreated
     * capture a non-null local copy instead of re-reading this field.
     */
    private var binding: ScrollFormBinding? = null
    /**
     * Stays null when neither argument bundle carries "intentData"; every entity-dependent action
     * then does nothing.
     */
    private var meetEntity: CreateMeetEntity? = null
    private val disposables : CompositeDisposable = CompositeDisposable()
    /**
     * Kept so its callback can be detached before a new picker replaces it and when the view goes
     * away, so a late selection cannot reach a released binding.
     */
    private var timePickerDialog: DayPickerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lookup order is this fragment's own arguments first, then the parent fragment's
        // arguments under the same key.
        meetEntity = (arguments?.getParcelable<CreateMeetEntity>("intentData") ?: run {
            val b = parentFragment?.arguments?.getParcelable<CreateMeetEntity>("intentData")
            b
        })?.apply {
            // Only a plain invite (neither a meeting nor an accepted invite being edited) gets
            // defaults: a null time becomes 0 and a null address becomes an Address with all
            // fields null.
            if (!this.isMeeting && !this.isAcceptEditInvite()) {
                if (this.activityTime == null) {
                    this.activityTime = 0
                }
                if (this.address == null) {
                    this.address = Address(null, null, null, null, null, null, null)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // clear() disposes pending requests but leaves the container usable, unlike dispose(),
        // which would reject later adds.
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        // Detaching first means a picker still on screen after view destruction cannot write into
        // the form.
        timePickerDialog?.callback = null
        timePickerDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        updateViews(meetEntity)
        // When editing one's own meet, the title keyboard shows a Done action and the meet type
        // row gets no click listener, so the type cannot be changed from here.
        if (this.meetEntity?.isEditSelfMeet == true){
            binding.etMeetTitle.imeOptions = EditorInfo.IME_ACTION_DONE
        } else {
            binding.rclSelectMeetType.setOnClickListener {
                hideKeyboard()
                if (meetEntity != null) {
                    // Registered before navigating so the result from step 1 is caught on return;
                    // registering again under the same key replaces the earlier listener instead
                    // of stacking it.
                    setFragmentResultListener("select_meet_type") { requestKey, bundle ->
                        InviteCreateStep1Fragment.getSelectedMeetType(bundle)?.let {
                            this.meetEntity?.meetType = it
                            updateViews(this.meetEntity)
                        }
                    }
                    findFixNavController(this)?.navigate(PoiActions.factory.createBackToStep1(true))
                }
            }
        }

        val maxTime = Calendar.getInstance().clone() as Calendar
        maxTime.add(Calendar.WEEK_OF_YEAR, 3)
        binding.clTimeLayout.setOnClickListener {
            // Guards against clicks arriving after the fragment has left its activity.
            if (activity == null) return@setOnClickListener
            // The old picker's callback is dropped so only the newest dialog can update the
            // entity.
            timePickerDialog?.callback = null
            timePickerDialog = DayPickerDialog(
                allDay = meetEntity?.let { !it.isMeeting && !it.isAcceptEditInvite() } == true,
                initialTime = meetEntity?.activityTime,
                period = meetEntity?.freeTimeType
            ).apply {
                show(this@InviteCreateStep2Fragment.childFragmentManager, DayPickerDialog::class.java.simpleName)
                 callback = (object : DayPickerDialog.DayItem.OnPeriodSelectedListener{
                    override fun onDateSelected(timeUpperBound: Long, type: TimeSlot?) {
                        // The picked upper bound and slot go into the entity, then the time text
                        // and the submit state are refreshed from it.
                        meetEntity?.activityTime = timeUpperBound
                        meetEntity?.freeTimeType = type
                        updateMeetTime(binding, meetEntity)
                        binding.cdSubmit.isEnabled = meetEntity?.isCreateAble() == true
                    }

                })
            }
        }

        binding.etMeetTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Because setText in updateViews also fires this watcher, text restored
                // programmatically is written back into the entity too.
                meetEntity?.title = s?.toString()
                binding.cdSubmit.isEnabled = meetEntity?.isCreateAble() == true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etMeetDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                meetEntity?.desc = s?.toString()
                binding.cdSubmit.isEnabled = meetEntity?.isCreateAble() == true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // Hints depend on the mode; a missing nickname is replaced by an empty string inside the
        // hint.
        if (meetEntity?.isMeeting == true) {
            binding.etMeetTitle.hint = "说说你期待什么样的碰面"
            binding.etMeetDesc.hint = "可以说说有什么好玩的或者有哪些想聊的话题"
        } else {
            binding.etMeetTitle.hint = "说说你想跟${meetEntity?.user?.nickname ?: ""}一起做的事情"
            val hasDesc = meetEntity?.meetBean?.desc?.isNotEmpty() ?: false
            // An accepted invite whose creator left no description gets a hint built from the
            // creator's heOrShe, with a fixed fallback when that is null.
            if (meetEntity?.isAcceptEditInvite() == true && hasDesc.not()) {
                val name = meetEntity?.meetBean?.creator?.heOrShe ?: "他"
                binding.etMeetDesc.hint = "${name}没有什么想说的"
            } else {
                val name = meetEntity?.user?.nickname ?: ""
                binding.etMeetDesc.hint = "真诚的邀请更容易获得对方回应\n可以给${name}说说这次有什么好玩的"
            }
        }

        // Branch order matters: an entity flagged both as own-edit and as meeting goes to
        // modifyMeet, because isEditSelfMeet is tested first; a null entity does nothing.
        AppUtils.INSTANCE.throttleClick(binding.cdSubmit) {
            meetEntity?.let {
                when {
                    it.isEditSelfMeet -> {
                        modifyMeet(it)
                    }
                    it.isAcceptEditInvite() -> {
                        acceptInvite(it)
                    }
                    it.isMeeting -> {
                        publishMeet(it)
                    }
                    else-> sendInvite(it)
                }
            }
        }

        binding.clAddressLayout.setOnClickListener {
            if (activity == null) return@setOnClickListener
            // This local shadows the field so the navigation arguments below read a non-null
            // entity.
            val meetEntity = meetEntity ?: return@setOnClickListener
            hideKeyboard()
            // Registered before navigating so the picked location is received on return; it
            // updates the entity, the address text and the submit state.
            setFragmentResultListener("location_result_key") { requestKey, bundle ->
                this.meetEntity?.address = LocationFragment.Companion.getAddressFromBundle(bundle)
                this.binding?.tvMeetAddress?.text = this.meetEntity?.address?.poiName
                // Reads isCreateAble() from the entity captured when the address row was clicked.
                this.binding?.cdSubmit?.isEnabled = meetEntity.isCreateAble()
            }
            // Opens the location picker with the current address and the meet type's category; the
            // last flag is true only for a plain invite.
            findFixNavController(this)?.navigate(PoiActions.factory.createToPoi(meetEntity.address, meetEntity.meetType?.category, !meetEntity.isMeeting && !meetEntity.isAcceptEditInvite()))
        }
    }

    /**
     * On success, builds the updated meet locally from the stored meetBean, copying in the
     * server's showStatus and the form's address, time and slot. It then broadcasts an UPDATE
     * event and saves it to the database; the screen is closed even when the response has no data.
     */
    private fun acceptInvite(data: CreateMeetEntity){
        LoadingDialogManager.show(activity)
        disposables.add(MeetModel.postMeet(data).subscribe({
            LoadingDialogManager.dismissAndClear(activity)
            setSubmitting(false)
            MeetTracker.instance.trackAcceptInvite(data.activityId ?: 0L)
            it?.data?.let { result ->
                val bean = data.meetBean?.copy(showStatus = result.showStatus, position = data.address,
                    activityTime = data.activityTime!!, freeTimeType = data.freeTimeType
                )
                if (bean != null) {
                    LiveEventBus.get(MeetEvent::class.java).post(MeetEvent(bean.activityId, bean, OperationType.UPDATE))
                    // The database write runs in lifecycleScope, so it is bound to this fragment's
                    // lifecycle.
                    lifecycleScope.launch {
                        MeetModel.updateMeetActivityToDb(bean)
                    }
                }
            }
            requireActivity().onBackPressed()
        }, {
            MeetTracker.instance.trackAcceptInvite(data.activityId ?: 0L)
            ErrorHandlers.instance.handle(requireContext(), it, null)
            LoadingDialogManager.dismissAndClear(activity)
        }))
    }

    /**
     * Sending an invite takes two phases: create the meet, store the returned id on the entity,
     * then createTeam. The non-cancelable loading dialog stays open across both and is dismissed
     * in createTeam or in the error branch here.
     */
    private fun sendInvite(data: CreateMeetEntity){
        LoadingDialogManager.showCancelable(activity, false)
        disposables.add(
            MeetRepository.INSTANCE.createMeet(data).subscribe({
                data.activityId = it.data?.activityId
                createTeam(data)
            }, {
                ErrorHandlers.instance.handle(requireContext(), it, null)
                LoadingDialogManager.dismissAndClear(activity)
            })
        )
    }

    /**
     * Publishing a meeting broadcasts ToggleState(true, null, null) and sends the grandparent
     * fragment's navigation back home.
     */
    private fun publishMeet(data: CreateMeetEntity) {
        LoadingDialogManager.showCancelable(activity, false)
        disposables.add(
            MeetModel.submitMeet(data).subscribe({
                data.activityId = it.data?.activityId
                LoadingDialogManager.dismissAndClear(activity)
                ToastUtils.showShort("发布成功")
                LiveEventBus.get(ToggleState::class.java)
                    .post(ToggleState(true, null, null))
                setSubmitting(false)
                MeetTracker.instance.trackPublish(true, true, data.activityId)
                // This fragment is nested two levels deep, so the navigation goes through the
                // grandparent; if either parent is missing, nothing navigates.
                parentFragment?.parentFragment?.let { findFixNavController(it) }?.navigate(InviteActions.factory.createBackToHome())
            }, {
                MeetTracker.instance.trackPublish(true, false, data.activityId)
                ErrorHandlers.instance.handle(requireContext(), it, null)
                LoadingDialogManager.dismissAndClear(activity)
            })
        )
    }

    private fun createTeam(data: CreateMeetEntity){
        // A null activityId or user id makes the !! below throw inside the try, so the failure
        // path runs: tracking, error handling, then popping this screen.
        lifecycleScope.launchWhenCreated {
            try {
                val repo = ActivityRepository.getInstance(
                    ActivityApi.provider.create(),
                    AccountStore.from(requireContext()),
                    AppDatabase.getDatabase(requireContext())
                )
                val xid = repo.createTeam(
                    "meet_detail",
                    data.activityId!!, data.title ?: "", data.user?.id!!
                )
                LoadingDialogManager.dismissAndClear(activity)
                ToastUtils.showShort("发布成功")
                setSubmitting(false)
                MeetTracker.instance.trackPublish(false, true, data.activityId)
                // Unlike publishing, the invite path broadcasts ToggleState(false, id, xid),
                // carrying the new activity id and the team id returned by createTeam.
                LiveEventBus.get(ToggleState::class.java).post(ToggleState(false, data.activityId!!, xid))
                parentFragment?.parentFragment?.let { findFixNavController(it) }
                    ?.navigate(InviteActions.factory.createInviteToP2p(data.activityId!!, xid, 3))
            }catch (e: Exception){
                setSubmitting(false)
                // Cancellation is rethrown so the coroutine ends as cancelled, but the loading
                // dialog is still dismissed first.
                if (e is CancellationException) {
                    LoadingDialogManager.dismissAndClear(activity)
                    throw e
                }
                MeetTracker.instance.trackPublish(false, false, data.activityId)
                ErrorHandlers.instance.handle(requireContext(), e, null)
                LoadingDialogManager.dismissAndClear(activity)
                // On failure, this fragment's own nav controller pops back instead of moving to
                // the chat screen.
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Unlike acceptInvite, the update event and database save use the meet returned by the server
     * rather than a local copy.
     */
    private fun modifyMeet(data: CreateMeetEntity){
        LoadingDialogManager.show(activity)
        disposables.add(
            MeetModel.updateMeet(data).subscribe({
                LoadingDialogManager.dismissAndClear(activity)
                ToastUtils.showShort("修改成功")
                setSubmitting(false)
                MeetTracker.instance.trackNoop(data.isMeeting, true, data.activityId)
                it?.data?.let { meetBean ->
                    LiveEventBus.get(MeetEvent::class.java).post(MeetEvent(meetBean.activityId, meetBean, OperationType.UPDATE))
                    lifecycleScope.launch {
                        MeetModel.updateMeetActivityToDb(meetBean)
                    }
                }
                requireActivity().onBackPressed()
            }, {
                MeetTracker.instance.trackNoop(data.isMeeting, false, data.activityId)
                ErrorHandlers.instance.handle(requireContext(), it, null)
                LoadingDialogManager.dismissAndClear(activity)
            })
        )
    }

    // Passes the submit state of the current entity to the tracker.
    fun setSubmitting(submitting: Boolean = true) {
        meetEntity?.let {
            MeetTracker.instance.trackMeetDetail(submitting, it)
        }
    }

    /**
     * Assigns the entity before checking the binding, so the field is updated even when no view
     * exists. The edit-self and accept blocks run after the base layout and override its submit
     * label and invite-count visibility.
     */
    private fun updateViews(b: CreateMeetEntity?){
        meetEntity = b
        val dataBinding = binding ?: return
        if (b?.isMeeting == true) {
            dataBinding.ivInviteUserAvatar.isVisible = false
            dataBinding.tvUserName.isVisible = false
            // isInvisible keeps the text's space in the layout, while the avatar and name above
            // are removed entirely.
            dataBinding.tvLeftInvite.isInvisible = true
            dataBinding.tvMeetSubmit.text = "发布"
        } else {
            dataBinding.tvUserName.text =
                "邀请 ${b?.user?.nickname ?: ""}一起的"
            dataBinding.tvLeftInvite.text =
                "今天剩余${b?.leftInviteTime ?: 0}次邀请机会"
            // First non-empty avatar url, from medium down to tiny
            Glide.with(this)
                .load(b?.user?.avatar?.let {
                    // The first non-empty URL wins: with medium "", large null and origin "x", "x"
                    // is loaded; if all are missing, an empty string is passed to Glide.
                    it.mediumUrl?.takeIf { it.isNotEmpty() } ?:
                    it.largeUrl?.takeIf { it.isNotEmpty() } ?:
                    it.originUrl?.takeIf { it.isNotEmpty() } ?:
                    it.tinyUrl?.takeIf { it.isNotEmpty() } ?: ""
                })
                .let { GlideExtensionsKt.placeAndErrorColor(it, b?.user?.avatar?.bgColor) }
                .into(dataBinding.ivInviteUserAvatar)
        }
        if (b?.isEditSelfMeet == true){
            dataBinding.tvLeftInvite.isInvisible = true
            dataBinding.tvMeetSubmit.text = "修改"
        }
        // Accepting an invite locks the title, description and type. Time and address are locked
        // only when the invite already carries a positive time or a geo point.
        if (b?.isAcceptEditInvite() == true) {
            dataBinding.tvLeftInvite.isInvisible = true
            dataBinding.tvMeetSubmit.text = "和他碰面"
            val data = b.meetBean
            dataBinding.tvUserName.text = "和 ${data?.creator?.nickname ?: ""}一起"
            dataBinding.etMeetTitle.isEnabled = false
            dataBinding.etMeetDesc.isEnabled = false
            dataBinding.rclSelectMeetType.isEnabled = false
            if ((data?.activityTime ?: 0L) > 0L) {
                dataBinding.clTimeLayout.isEnabled = false
            }
            if (data?.position?.geoPoint != null) {
                dataBinding.clAddressLayout.isEnabled = false
            }
        }
        Glide.with(this).load(b?.meetType?.iconRes).into(dataBinding.ivMeetType)
        dataBinding.tvMeetTypeTitle.text = b?.meetType?.label
        updateMeetTime(dataBinding, b)
        dataBinding.tvMeetAddress.text = b?.address?.poiName
        // setText here fires the watchers added in onViewCreated on every call after the first.
        dataBinding.etMeetTitle.setText(b?.title ?: "")
        dataBinding.etMeetDesc.setText(b?.desc ?: "")
        // Recomputed last, after every field above has been written back into the view.
        dataBinding.cdSubmit.isEnabled = b?.isCreateAble() == true
    }

    /**
     * Normalizes the time before showing it. A plain invite turns null into 0, while an accepted
     * invite turns 0 into null, so its time text is left unchanged. For any other non-null time,
     * the text is formatted with the slot, which defaults to ALLDAY.
     */
    private fun updateMeetTime(binding: ScrollFormBinding, entity: CreateMeetEntity?) {
        // A null entity gives null == false, which is false, so this branch also skips null
        // safely.
        if (entity?.isMeeting == false && entity.isAcceptEditInvite() == false && entity.activityTime == null){
            entity.activityTime = 0
        }
        if (entity?.isAcceptEditInvite() == true && entity.activityTime == 0L){
            entity.activityTime = null
        }
        entity?.activityTime?.let {time ->
            val slot = entity.freeTimeType ?: TimeSlot.ALLDAY
            binding.tvMeetTime.text = DateFormatUtils.formatDisplayTime(time, slot, entity.isMeeting)
        }
    }
}
