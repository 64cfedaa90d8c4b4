/*
 * Builds the navigation direction that opens the create dialog with a CreateMeetEntity attached.
 * The factory wraps the entity in an action object. The navigation framework then asks that object
 * for its destination id and its argument Bundle.
 */
package app.invite.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import com.dordenix.meetup.data.meet.CreateMeetEntity
import java.io.Serializable

class InviteActions{

    companion object InviteActionsFactory {
        fun createInviteDialog(intentData: CreateMeetEntity): NavDirections {
            return InviteCreateDialogAction(intentData)
        }
    }

    class InviteCreateDialogAction(
        val intentData: CreateMeetEntity
    ) : NavDirections {
        override fun getActionId() = R.id.action_show_create_dialog

        /**
         * The type test runs on CreateMeetEntity's declared class rather than on the instance, so
         * every call takes the same branch. The entity is stored under the key "intentData". If
         * the class is neither Parcelable nor Serializable, this call throws
         * UnsupportedOperationException.
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
                    result.putParcelable("intentData", intentData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateMeetEntity::class.java)) {
                    result.putSerializable("intentData", intentData as Serializable)
                } else {
                    throw UnsupportedOperationException(CreateMeetEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Two actions are equal exactly when their entities are equal, which matches hashCode
         * using only the entity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InviteCreateDialogAction) return false

            if (intentData != other.intentData) return false

            return true
        }

        override fun hashCode(): Int {
            return intentData.hashCode()
        }

        override fun toString(): String {
            return "ActionShowCreateDialog(intentData=$intentData)"
        }
    }
}
