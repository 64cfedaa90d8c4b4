/*
 * Carries a non-null MediaItem and an optional integer certificationResult.
 */
package app.model.profile

import app.model.MediaItem

data class UpdateAvatarResponse(
    val media: MediaItem,
    val certificationResult: Int?
)
