/*
 * Builds typed navigation actions for a Navigation component graph. Each nested data class pairs
 * one action id from R with a Bundle of its arguments, and the companion factories return these as
 * NavDirections. Object arguments go under the key "intentData". getArguments checks at runtime
 * whether the argument's class is Parcelable or Serializable and stores it that way; otherwise it
 * throws UnsupportedOperationException. The destination that receives the action must read the
 * same keys with the same types.
 */
package app.activity.member

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import com.dordenix.meetup.data.meet.CreateMeetEntity
import com.dordenix.meetup.ui.common.report.ReportIntent
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; callers use only the companion
 * factories or the nested classes.
 */
class MainNavDirections private constructor() {
  data class ActionP2pToShowCreateDialog(val intentData: CreateMeetEntity) : NavDirections {
    override fun getActionId(): Int = R.id.action_p2p_to_show_create_dialog

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a class that implements both is stored
            // as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
                result.putParcelable("intentData", this.intentData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
                result.putSerializable("intentData", this.intentData as Serializable)
            } else {
                // The check runs on each getArguments call, not at construction, so an unsupported
                // type fails only when navigation asks for the Bundle.
                throw UnsupportedOperationException(CreateMeetEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
  }

  data class ActionToReport(val intentData: ReportIntent) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_report

    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ReportIntent::class.java)) {
                result.putParcelable("intentData", this.intentData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ReportIntent::class.java)) {
                result.putSerializable("intentData", this.intentData as Serializable)
            } else {
                throw UnsupportedOperationException(ReportIntent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
  }

  /**
   * As a data class, two ActionToProfile objects with the same userId compare equal.
   */
  data class ActionToProfile(val userId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_profile

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The id is stored as a long primitive under "userId"; no range check is made, so any
            // value, zero or negative included, is passed through.
            result.putLong("userId", this.userId)
            return result
        }
  }

  data class ActionP2pToMeetDetail(val intentData: MeetDetailIntent) : NavDirections {
    override fun getActionId(): Int = R.id.action_p2p_to_meet_detail

    override fun getArguments(): Bundle {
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
  }

  data class ActionShowBottomSheet(
    val intentData: BottomSheetDialogIntent,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_show_bottom_sheet

    /**
     * Same intentData packing as the other actions, plus a second entry for the title.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogIntent::class.java)) {
                result.putParcelable("intentData", this.intentData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogIntent::class.java)) {
                result.putSerializable("intentData", this.intentData as Serializable)
            } else {
                throw UnsupportedOperationException(BottomSheetDialogIntent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null title is still stored, so the "title" key is present with a null value rather
            // than absent.
            result.putString("title", this.title)
            return result
        }
  }

  companion object {
    /**
     * Each factory has NavDirections as its declared return type, so callers pass the result
     * straight to navigation without naming the nested class.
     */
    fun actionP2pToShowCreateDialog(intentData: CreateMeetEntity): NavDirections =
        ActionP2pToShowCreateDialog(intentData)

    fun actionToReport(intentData: ReportIntent): NavDirections = ActionToReport(intentData)

    fun actionToProfile(userId: Long): NavDirections = ActionToProfile(userId)

    fun actionP2pToMeetDetail(intentData: MeetDetailIntent): NavDirections = ActionP2pToMeetDetail(intentData)

    fun actionShowBottomSheet(intentData: BottomSheetDialogIntent, title: String?): NavDirections =
        ActionShowBottomSheet(intentData, title)
  }
}
