/*
 * Builds navigation directions to the edit destination. The companion factory creates an
 * ActionEdit holding a Uri, and navigation reads its action id and argument Bundle.
 */
package app.picker.album

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordenix.meetup.R
import java.io.Serializable

class ActionEdits {
    companion object {
        val factory: ActionEditFactory = ActionEditFactory()
    }
    class ActionEditFactory {
        fun create(uri: Uri): NavDirections {
            return ActionEdit(uri)
        }
    }
    data class ActionEdit(
        val uri: Uri
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_edit

        override fun getArguments(): Bundle {
                val result = Bundle()
                // android.net.Uri implements Parcelable, so the first branch runs and stores the
                // uri under the key "uri". The Serializable and exception branches run only for a
                // type that is not Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("uri", uri)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("uri", uri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
