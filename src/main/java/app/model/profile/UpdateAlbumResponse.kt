/*
 * Pairs an integer percent with a non-null MediaItem.
 */
package app.model.profile

import app.model.MediaItem

data class UpdateAlbumResponse(
    val percent: Int,
    val media: MediaItem
)
