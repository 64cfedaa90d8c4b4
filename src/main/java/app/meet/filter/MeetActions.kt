/*
 * Builds navigation directions for three destinations: a bottom sheet, a create dialog and a meet
 * detail screen. Callers go through the Factory companion, which wraps its argument in one of the
 * nested data classes. Each class pairs a fixed action id from R with a Bundle that stores the
 * payload under the key "intentData". The Bundle is built only when getArguments is called, so a
 * payload type that is neither Parcelable nor Serializable fails there with
 * UnsupportedOperationException, not when the direction is created.
 */
package app.meet.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import com.dordenix.meetup.data.meet.CreateMeetEntity
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent
import java.io.Serializable

class MeetActions {

    companion object Factory {
        /**
         * The title is passed through unchanged and may be null; it ends up as the "title" string
         * argument.
         */
        fun showBottomSheet(
            intentData: BottomSheetDialogIntent,
            title: String?
        ): NavDirections {
            return ActionShowBottomSheet(
                intentData,
                title
            )
        }
        fun showCreateDialog(
            intentData: CreateMeetEntity
        ): NavDirections {
            return ActionShowCreateDialog(
                intentData
            )
        }
        fun navigateToMeetDetail(
            intentData: MeetDetailIntent
        ): NavDirections {
            return ActionToMeetDetail(
                intentData
            )
        }
    }

    /**
     * As data classes, two directions with an equal payload and title compare equal.
     */
    data class ActionShowBottomSheet(
        val intentData: BottomSheetDialogIntent,
        val title: String?
    ) :
        NavDirections {
        override fun getActionId(): Int
            = R.id.action_show_bottom_sheet

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // The check is made on the declared class, not on the runtime object, so for a
                // given payload type the same branch is taken on every call, and the cast that
                // follows relies on it.
                if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogIntent::class.java)) {
                    result.putParcelable("intentData", this.intentData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogIntent::class.java)) {
                    result.putSerializable("intentData", this.intentData as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        BottomSheetDialogIntent::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A null title is stored as a null string under "title" rather than left out of
                // the Bundle.
                result.putString("title", this.title)
                return result
            }
    }

    data class ActionShowCreateDialog(
        val intentData: CreateMeetEntity
    ) :
        NavDirections {
        override fun getActionId(): Int
            = R.id.action_show_create_dialog

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type that implements both is
                // stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
                    result.putParcelable("intentData", this.intentData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
                    result.putSerializable("intentData", this.intentData as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CreateMeetEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ActionToMeetDetail(
        val intentData: MeetDetailIntent
    ) :
        NavDirections {
        override fun getActionId(): Int
            = R.id.action_to_meet_detail

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MeetDetailIntent::class.java)) {
                    result.putParcelable("intentData", this.intentData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MeetDetailIntent::class.java)) {
                    result.putSerializable("intentData", this.intentData as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        MeetDetailIntent::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
