package app.picker.album

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The edit screen's navigation arguments: the picked image under "uri", as ActionEdits.ActionEdit
 * writes it. NavArgsLazy builds it through the static fromBundle.
 */
data class EditPhotoViewModel(val imageUri: Uri) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPhotoViewModel {
            bundle.classLoader = EditPhotoViewModel::class.java.classLoader
            val uri = bundle.getParcelable<Uri>("uri")
                ?: throw IllegalArgumentException("Argument \"uri\" is missing and does not have an android:defaultValue")
            return EditPhotoViewModel(uri)
        }
    }
}
