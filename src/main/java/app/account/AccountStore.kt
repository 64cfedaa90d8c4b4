package app.account

import android.content.Context
import app.compat.PreferenceProperty

/** The signed-in account: its id, the backend's tokens and the IM token. */
interface AccountSession {
    var selfId: Long
    var accessToken: String?
    var refreshToken: String?
    var imToken: String?

    /** When the last SMS code was sent, in ms. */
    var smsSendTime: Long
}

/** [AccountSession] kept in the SharedPreferences file "meetup_account". */
class AccountStore private constructor(context: Context) : AccountSession {

    override var selfId by PreferenceProperty(context, NAME, "key_self_id", 0L)
    override var accessToken by PreferenceProperty<String?>(context, NAME, "key_access_token", null)
    override var refreshToken by PreferenceProperty<String?>(context, NAME, "key_refresh_token", null)
    override var imToken by PreferenceProperty<String?>(context, NAME, "key_im_token", null)
    override var smsSendTime by PreferenceProperty(context, NAME, "key_sms_send_time", 0L)

    /** Forgets the account; the agreement consent in the same file stays. */
    fun clear() {
        selfId = 0L
        accessToken = null
        refreshToken = null
        imToken = null
    }

    companion object {
        private const val NAME = "meetup_account"

        @Volatile
        private var instance: AccountStore? = null

        @JvmStatic
        fun getInstance(context: Context): AccountStore =
            instance ?: synchronized(this) {
                instance ?: AccountStore(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun from(context: Context): AccountStore = getInstance(context)
    }
}
