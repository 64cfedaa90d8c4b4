/*
 * Pairs accessToken and refreshToken strings, either of which may be null.
 */
package app.model.profile

data class RefreshTokenResponse(
    val accessToken: String?,
    val refreshToken: String?
)
