/*
 * Builds navigation requests for the meet tabs: each factory in the companion pairs a navigation
 * action id with the arguments that action's destination reads. Argument-free actions use
 * ActionOnlyNavDirections, while the private data classes keep their values as fields and build a
 * fresh Bundle each time getArguments is called. Object arguments go in under fixed string keys,
 * stored as Parcelable or Serializable depending on what their declared class implements, so the
 * destination must read them back with the same keys and kind.
 */
package app.main.tabs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import com.dordenix.meetup.data.invite.InviteItemBean
import com.dordenix.meetup.data.meet.CreateMeetEntity
import com.dordenix.meetup.data.meet.MeetNavTagsItemBean
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point; the class itself
 * is never instantiated.
 */
class MeetNavDirections private constructor() {
  private data class ActionActivityList(
    val intentData: MeetNavTagsItemBean?,
  ) : NavDirections {
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The test runs on the declared class, not on the runtime value, so the same branch is
        // taken on every call, including when intentData is null.
        if (Parcelable::class.java.isAssignableFrom(MeetNavTagsItemBean::class.java)) {
          // The nullable cast lets a null intentData be stored as a null entry under the key
          // rather than failing.
          result.putParcelable("intentData", this.intentData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MeetNavTagsItemBean::class.java)) {
          result.putSerializable("intentData", this.intentData as Serializable?)
        } else {
          // The throw happens only inside getArguments, so building the direction succeeds and the
          // failure surfaces when navigation reads the arguments.
          throw UnsupportedOperationException(MeetNavTagsItemBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun getActionId(): Int
      = R.id.action_activity_list
  }

  private data class ActionActivityMember(
    val activityId: Long,
  ) : NavDirections {
    /**
     * Only a primitive is passed, so no Parcelable or Serializable check is needed.
     */
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putLong("activityId", this.activityId)
        return result
      }

    override fun getActionId(): Int
      = R.id.action_activity_member
  }

  private data class ActionInviteUser(
    val userId: Long,
    val count: Int,
    val inviteBean: InviteItemBean,
  ) : NavDirections {
    /**
     * Both primitives are stored directly; only inviteBean goes through the Parcelable or
     * Serializable check, and it is non-null here.
     */
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putLong("userId", this.userId)
        result.putInt("count", this.count)
        if (Parcelable::class.java.isAssignableFrom(InviteItemBean::class.java)) {
          result.putParcelable("inviteBean", this.inviteBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InviteItemBean::class.java)) {
          result.putSerializable("inviteBean", this.inviteBean as Serializable)
        } else {
          throw UnsupportedOperationException(InviteItemBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun getActionId(): Int
      = R.id.action_invite_user
  }

  private data class ActionP2p(
    val activityId: Long,
    val groupId: String,
    val from: Int = 0,
  ) : NavDirections {
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putLong("activityId", this.activityId)
        result.putString("groupId", this.groupId)
        // from is always written, so a caller that omits it still sends 0, e.g. actionP2p(5L, "g")
        // yields activityId 5, groupId g and from 0.
        result.putInt("from", this.from)
        return result
      }

    override fun getActionId(): Int
      = R.id.action_p2p
  }

  private data class ActionShowCreateDialog(
    val intentData: CreateMeetEntity,
  ) : NavDirections {
    /**
     * Same storing rule as above, under the key intentData, which ActionToMeetDetail also uses for
     * a different type.
     */
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
          result.putParcelable("intentData", this.intentData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
          result.putSerializable("intentData", this.intentData as Serializable)
        } else {
          throw UnsupportedOperationException(CreateMeetEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun getActionId(): Int
      = R.id.action_show_create_dialog
  }

  private data class ActionToMeetDetail(
    val intentData: MeetDetailIntent,
  ) : NavDirections {
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MeetDetailIntent::class.java)) {
          result.putParcelable("intentData", this.intentData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeetDetailIntent::class.java)) {
          result.putSerializable("intentData", this.intentData as Serializable)
        } else {
          throw UnsupportedOperationException(MeetDetailIntent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun getActionId(): Int
      = R.id.action_to_meet_detail
  }

  /**
   * Each factory returns the NavDirections interface, so callers never see the private classes;
   * being data classes, two directions with equal arguments compare equal.
   */
  companion object {
    /**
     * These directions carry no arguments, so their Bundle is empty.
     */
    fun actionActivityHistoryInvalid(): NavDirections = ActionOnlyNavDirections(R.id.action_activity_history_invalid)

    fun actionActivityHistorySelf(): NavDirections = ActionOnlyNavDirections(R.id.action_activity_history_self)

    fun actionActivityList(intentData: MeetNavTagsItemBean?): NavDirections = ActionActivityList(intentData)

    fun actionActivityMember(activityId: Long): NavDirections = ActionActivityMember(activityId)

    fun actionEdit(): NavDirections = ActionOnlyNavDirections(R.id.action_edit)

    fun actionEditFreeTime(): NavDirections = ActionOnlyNavDirections(R.id.action_edit_free_time)

    fun actionEditMeetType(): NavDirections = ActionOnlyNavDirections(R.id.action_edit_meet_type)

    fun actionInviteUser(
      userId: Long,
      count: Int,
      inviteBean: InviteItemBean,
    ): NavDirections = ActionInviteUser(userId, count, inviteBean)

    /**
     * The default for from mirrors ActionP2p, so both routes to that class give 0 when it is
     * omitted.
     */
    fun actionP2p(
      activityId: Long,
      groupId: String,
      from: Int = 0,
    ): NavDirections = ActionP2p(activityId, groupId, from)

    fun actionSetting(): NavDirections = ActionOnlyNavDirections(R.id.action_setting)

    fun actionShowAvatarAlert(): NavDirections = ActionOnlyNavDirections(R.id.action_show_avatar_alert)

    fun actionShowCreateDialog(intentData: CreateMeetEntity): NavDirections =
        ActionShowCreateDialog(intentData)

    /**
     * Delegates to ActionToMeetDetail, whose getArguments throws if MeetDetailIntent implements
     * neither interface.
     */
    fun actionToMeetDetail(intentData: MeetDetailIntent): NavDirections = ActionToMeetDetail(intentData)
  }
}
