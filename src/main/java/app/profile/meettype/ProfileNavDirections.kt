/*
 * Provides the one navigation action from the profile to the meeting detail destination. It uses
 * the same pattern as the member graph actions: an action id from R and a Bundle with the argument
 * under "intentData".
 */
package app.profile.meettype

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent
import java.io.Serializable

class ProfileNavDirections private constructor() {
  data class ActionProfileToMeetDetail(val intentData: MeetDetailIntent) : NavDirections {
    override fun getActionId(): Int = R.id.action_profile_to_meet_detail

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is preferred over Serializable. If MeetDetailIntent implements neither,
            // getArguments throws when it is called.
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

  companion object {
    fun actionProfileToMeetDetail(intentData: MeetDetailIntent): NavDirections = ActionProfileToMeetDetail(intentData)
  }
}
