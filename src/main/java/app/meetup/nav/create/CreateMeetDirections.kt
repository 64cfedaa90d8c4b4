/*
 * Builds the single navigation request that moves meet creation to the next step, carrying the
 * CreateMeetEntity under the key intentData.
 */
package app.meetup.nav.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import com.dordenix.meetup.data.meet.CreateMeetEntity
import java.io.Serializable

class CreateMeetDirections private constructor() {
  private data class ActionToStep2(
    val intentData: CreateMeetEntity,
  ) : NavDirections {
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The branch is chosen from CreateMeetEntity's declared class, so it is fixed for every
        // call; if neither interface applies, the exception surfaces when arguments are read, not
        // when the direction is made.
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
      = R.id.action_to_step_2
  }

  companion object {
    fun actionToStep2(intentData: CreateMeetEntity): NavDirections = ActionToStep2(intentData)
  }
}
