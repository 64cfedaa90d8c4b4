/*
 * Bundles nullable tokens, an integer type and an optional imToken holder; that holder is not a
 * data class, so equality compares it by identity.
 */
package app.model.profile

data class TokenResponse(
    val accessToken: String?,
    val refreshToken: String?,
    val extraInfo: ImTokenInfo?,
    val type: Int
) {
    class ImTokenInfo(
        val imToken: String?
    )
}
