/*
 * Holds the parts of a temporary storage credential as nullable strings, plus a toString that
 * names every field.
 */
package app.model2

data class STSToken (

    val accessKeyId: String?,

    val accessKeySecret: String?,

    val bucket: String?,

    val endpoint: String?,

    val expiration: String?,

    val folder: String?,

    val securityToken: String?

) {

    override fun toString(): String {
        return "STSToken(accessKeyId=$accessKeyId, accessKeySecret=$accessKeySecret, bucket=$bucket, endpoint=$endpoint, expiration=$expiration, folder=$folder, securityToken=$securityToken)"
    }
}
