package base.network

import retrofit2.Call

/** What the call adapters need to refresh an expired token and send a call again. */
interface TokenHandler {
    /** The current access token, or null when there is none. */
    val token: String?

    /** The reply code that means the access token expired. */
    val tokenExpiredCode: Int

    /** Refreshes the tokens and returns a copy of [call] to send again. */
    fun prepareCall(call: Call<Any>): Call<Any>
}
