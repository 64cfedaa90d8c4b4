/*
 * Defines the navigation actions for four destinations. The companion factory builds one
 * NavDirections object per target, and the navigation framework reads each object's action id and
 * argument Bundle. Each action class holds values only, and its equals and hashCode cover all of
 * its constructor fields, so two actions built from equal arguments compare equal. The keys
 * written into each Bundle are the names the destination reads the values back under, so renaming
 * a key needs a matching change on the receiving side.
 */
package app.meetup.dialog.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import com.dordenix.meetup.data.meet.CreateMeetEntity
import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent
import java.io.Serializable

class DialogActions{

    companion object Factory {
        fun createMeetDetailToP2p(
            activityId: Long,
            groupId: String,
            from: Int
        ): NavDirections {
            return MeetDetailToP2pAction(activityId, groupId, from)
        }

        /**
         * The userId becomes the only argument, stored as a Long under "userId".
         */
        fun createOthersUserInfo(userId: Long): NavDirections {
            return OthersUserInfoAction(userId)
        }

        fun createBottomSheet(intentData: BottomSheetDialogIntent, title: String?): NavDirections {
            return BottomSheetAction(intentData, title)
        }

        fun createShowDialog(intentData: CreateMeetEntity): NavDirections {
            return CreateDialogAction(intentData)
        }
    }

    class CreateDialogAction(
        val intentData: CreateMeetEntity
    ) : NavDirections {
        override fun getActionId() = R.id.action_show_create_dialog

        /**
         * The branch depends only on CreateMeetEntity's class, not on the instance passed in. If
         * that class is neither Parcelable nor Serializable, getArguments throws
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

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateDialogAction) return false

            if (intentData != other.intentData) return false

            return true
        }

        /**
         * Only intentData feeds the hash, matching equals, which also compares only intentData.
         */
        override fun hashCode(): Int {
            return intentData.hashCode()
        }

        override fun toString(): String {
            return "ActionShowCreateDialog(intentData=$intentData)"
        }
    }

    class MeetDetailToP2pAction(
        val activityId: Long,
        val groupId: String,
        val from: Int
    ) : NavDirections {
        override fun getActionId() = R.id.action_meet_detail_to_p2p

        /**
         * Writes the three constructor values under the keys "activityId", "groupId" and "from",
         * using the matching Long, String and Int put methods. The destination must read them back
         * with the same keys and types.
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putLong("activityId", this.activityId)
                result.putString("groupId", this.groupId)
                result.putInt("from", this.from)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MeetDetailToP2pAction) return false

            if (activityId != other.activityId) return false
            if (groupId != other.groupId) return false
            if (from != other.from) return false

            return true
        }

        /**
         * Combines the fields with the usual multiplier 31. For example, activityId 1, groupId "a"
         * (hash 97) and from 2 give (1*31+97)*31+2 = 3970.
         */
        override fun hashCode(): Int {
            var result = activityId.hashCode()
            result = 31 * result + groupId.hashCode()
            result = 31 * result + from
            return result
        }

        override fun toString(): String {
            return "ActionMeetDetailToP2p(activityId=$activityId, groupId=$groupId, from=$from)"
        }
    }

    class OthersUserInfoAction(
        val userId: Long
    ) : NavDirections {
        override fun getActionId() = R.id.action_others_userinfo

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putLong("userId", this.userId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OthersUserInfoAction) return false

            if (userId != other.userId) return false

            return true
        }

        override fun hashCode(): Int {
            return userId.hashCode()
        }

        override fun toString(): String {
            return "ActionOthersUserinfo(userId=$userId)"
        }
    }

    class BottomSheetAction(
        val intentData: BottomSheetDialogIntent,
        val title: String?
    ) : NavDirections {
        override fun getActionId() = R.id.action_show_bottom_sheet

        /**
         * The intentData branch works like the create dialog's, checking BottomSheetDialogIntent's
         * class. The title is then added even when it is null, and Bundle stores that as a null
         * value under "title".
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogIntent::class.java)) {
                    result.putParcelable("intentData", intentData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogIntent::class.java)) {
                    result.putSerializable("intentData", intentData as Serializable)
                } else {
                    throw UnsupportedOperationException(BottomSheetDialogIntent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("title", this.title)
                return result
            }

        /**
         * Both fields are compared with ==, which for the nullable title treats two nulls as
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BottomSheetAction) return false

            if (intentData != other.intentData) return false
            if (title != other.title) return false

            return true
        }

        /**
         * A null title contributes 0, so an action with a null title hashes to 31 times the
         * intent's hash.
         */
        override fun hashCode(): Int {
            var result = intentData.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionShowBottomSheet(intentData=$intentData, title=$title)"
        }
    }
}
