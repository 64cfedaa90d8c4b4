/*
 * Shows the first step of creating a meeting or invite: a grid of activity types to pick from,
 * driven by the CreateMeetEntity taken from the parent fragment's arguments. onCreate loads that
 * entity, onCreateView inflates the binding, and onViewCreated picks the type list, fills the
 * header with the invitee's name and avatar for invites, and wires the adapter's offset callback.
 * A pick is tracked, then either returned as a fragment result before popping, or copied into a
 * new entity and sent to step 2.
 */
package com.dordenix.meetup.ui.meeting.create

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.meet.timefilter.ActivityType
import app.analytics.MeetTracker
import app.ui.binding.AvatarListBinding
import app.glide.GlideExtensionsKt
import app.navigation.NavControllerKt.findFixNavController
import app.recycler.OffsetListener
import app.meetup.nav.create.CreateMeetDirections
import app.meetup.nav.create.MeetTypeAdapter
import com.bumptech.glide.Glide
import com.dordenix.meetup.R
import com.dordenix.meetup.data.meet.CreateMeetEntity
import androidx.fragment.app.setFragmentResult

class InviteCreateStep1Fragment : Fragment() {
    private var adapter: MeetTypeAdapter? = null
    private var binding: AvatarListBinding? = null
    private var layoutManager: GridLayoutManager? = null
    private var meetTypes: ArrayList<ActivityType>? = null
    private var meetEntity: CreateMeetEntity = CreateMeetEntity()

    companion object {
        // Reads the type this fragment stores under the same "select_meet_type" key when opened
        // with "isForResult"; gives null when the bundle has none.
        fun getSelectedMeetType(result: Bundle): ActivityType? {
            return result.getParcelable<ActivityType>("select_meet_type")
        }
    }


    fun getAdapter(): MeetTypeAdapter? {
        return adapter
    }

    fun getMeetEntity(): CreateMeetEntity {
        return meetEntity
    }

    /**
     * Sends a selection event with a null type, unlike the adapter callback, which passes the
     * picked one.
     */
    fun trackMeetType() {
        MeetTracker.instance.trackSelectType(meetEntity.isMeeting, null)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entity comes from the parent fragment's arguments, not this fragment's own; with no
        // parent or no "intentData" a blank entity is used.
        meetEntity = parentFragment?.arguments?.getParcelable<CreateMeetEntity>("intentData")
            ?: CreateMeetEntity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AvatarListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Binding, adapter and layout manager exist only while the view does; they are rebuilt in
     * onViewCreated, which returns early if binding is null.
     */
    override fun onDestroyView() {
        this.binding = null
        this.adapter = null
        this.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        var types:ArrayList<ActivityType>
        if(meetEntity.isMeeting) {
            types = arrayListOf<ActivityType>(
                ActivityType.COFFEE,
                ActivityType.DINNER,
                ActivityType.MOVIE,
                ActivityType.SPORT,
                ActivityType.OTHER
            )
        }
        else {
            // For an invite, the invite item's own activity types are used when non-empty; a
            // missing or empty list falls back to these three defaults.
            types = meetEntity.inviteItemBean?.activityTypes?.takeIf { it.isNotEmpty() } ?: arrayListOf<ActivityType>(
                ActivityType.COFFEE,
                ActivityType.DINNER,
                ActivityType.MOVIE,
            )
        }
        meetTypes =types

        if (!meetEntity.isMeeting) {
            val user = meetEntity.user
            binding.ivUserAvatar.visibility = View.VISIBLE
            binding.tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.tvDialogTitle.text = String.format(getString(R.string.create_invite_type), user?.nickname)
            // Takes the first non-empty of the medium, large, origin and tiny URLs, else an empty
            // string; uri stays null when the user or avatar is missing.
            val uri = user?.avatar?.run {
                mediumUrl?.takeIf { it.isNotEmpty() }
                    ?: largeUrl?.takeIf { it.isNotEmpty() } ?: originUrl?.takeIf { it.isNotEmpty() }
                    ?: tinyUrl?.takeIf { it.isNotEmpty() } ?: ""
            }
            Glide.with(this).load(uri)
                .let { GlideExtensionsKt.placeAndErrorColor(it, user?.avatar?.bgColor) }.into(binding.ivUserAvatar)
        }

        adapter = MeetTypeAdapter(object :OffsetListener{
            override fun onOffsetChanged(offset: Int) {
                // The offset is used as an index into the adapter's current list; an out-of-range
                // offset gives null, which is still tracked.
                val selectedType = adapter?.currentList?.getOrNull(offset)
                MeetTracker.instance.trackSelectType(
                    meetEntity.isMeeting,
                    selectedType
                )
                // In result mode a type is set as the result only when one was found, but the
                // screen is popped either way.
                if (arguments?.getBoolean("isForResult") == true) {
                    selectedType?.let { type ->
                        this@InviteCreateStep1Fragment.setFragmentResult(
                            "select_meet_type", Bundle().apply {
                                putParcelable("select_meet_type", type)
                            }
                        )

                    }
                    findFixNavController(this@InviteCreateStep1Fragment)?.navigateUp()
                } else {
                    // Keeps the entity's first, fourth and seventh constructor values, puts the
                    // selected type second and sets the other four to null.
                    val magicMeetDataBean = meetEntity.copy(
                        meetEntity.component1(),
                        selectedType,
                        null,
                        meetEntity.component4(),
                        null,
                        null,
                        meetEntity.component7(),
                        null
                    )
                    findFixNavController(this@InviteCreateStep1Fragment)?.navigate(
                        CreateMeetDirections.actionToStep2(
                            magicMeetDataBean
                        )
                    )
                }
            }
        })
        meetTypes?.let { adapter?.submitMeetTypes(it) }
        // Six columns: items whose view type is 1 take one column, so six fit a row; all others
        // take two, so three fit a row.
        layoutManager = GridLayoutManager(context, 6)
        binding.rvMeetTypes.layoutManager = layoutManager
        layoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getItemViewType(position)==1) 1 else 2

            }
        })
        binding.rvMeetTypes.adapter = adapter

    }
}
