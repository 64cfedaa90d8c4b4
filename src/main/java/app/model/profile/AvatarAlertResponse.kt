/*
 * Wraps a single integer avatarAlert value and carries no logic.
 */
package app.model.profile

data class AvatarAlertResponse(
    val avatarAlert: Int
)
