package app.album

import android.net.Uri

/**
 * One image of the device's MediaStore: its row id and its content Uri.
 */
data class AlbumMedia(
    val id: Long,
    val uri: Uri
)
