/*
 * Carries the fields for creating a user; only cardColor may be null.
 */
package app.model.filter

data class CreateUserRequest(
    val gender: Int,
    val nickname: String,
    val avatar: String,
    val birthday: Long,
    val presentProvince: Int,
    val presentCity: Int,
    val anonymousId: String,
    val cardColor: String?
)
