/*
 * Handles account creation, login, registration and SMS code requests against the auth and user
 * APIs, keeping tokens and the user's id in the session store and caching the fetched user in the
 * local database. createUser and login follow the same sequence: call the auth endpoint, require
 * access, refresh and IM tokens, store them, then fetch the current user and persist it. Failed
 * checks throw IllegalStateException carrying the messages shown.
 */
package app.analytics

import app.account.AccountSession
import app.account.ApiFactory
import app.model.filter.CreateUserRequest
import app.model.profile.RegisterToken
import app.remote.api.AuthApi
import app.remote.api.UserApi
import com.dordenix.meetup.data.db.AppDatabase

class AuthRepository(
    private val authApi: AuthApi,
    private val userApi: UserApi,
    private val authStore: AccountSession,
    private val db: AppDatabase
) {

    companion object {
        @Volatile
        private var instance: AuthRepository? = null
        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null check inside synchronized stops two threads from both constructing. Once an
         * instance exists, the arguments of later calls are ignored.
         */
        fun getInstance(authApi: AuthApi, userApi: UserApi, authStore: AccountSession, db: AppDatabase): AuthRepository {
            return instance ?: synchronized(this) {
                instance ?: AuthRepository(authApi, userApi, authStore, db).also {
                    instance = it
                }
            }
        }
    }

    fun getAccessToken() = authStore.imToken

    fun userId() = authStore.selfId.toString()

    fun lastSmsTime() = authStore.smsSendTime

    suspend fun createUser(mobile: String?, request: CreateUserRequest?) {
        val gson = ApiFactory.createGsonBuilder(false).create()
        val json = gson.toJson(request)
        val creatTokenData = authApi.createUser(mobile, json).data
        // These checks run before any token is written, so a response missing any token leaves the
        // store unchanged.
        check(creatTokenData?.accessToken != null) { "创建用户失败 accessToken is null" }
        check(creatTokenData?.refreshToken != null) { "创建用户失败 refreshToken is null" }
        check(creatTokenData?.extraInfo?.imToken != null) { "创建用户失败 imToken is null" }

        authStore.accessToken = creatTokenData?.accessToken
        authStore.refreshToken = creatTokenData?.refreshToken
        authStore.imToken = creatTokenData?.extraInfo?.imToken

        val user = userApi.getUserInfo(null).data
        // The message lambda runs only when user is null, so the tokens just stored are cleared
        // before the exception is thrown.
        check(user != null) {
            authStore.accessToken = null
            authStore.refreshToken = null
            authStore.imToken = null
            "创建用户失败 user is null"
        }
        authStore.selfId = user.id
        db.meetDao().insert(user)
    }

    suspend fun login(mobile: String?, password: String?) {
        val loginTokenData = authApi.loginByMobile(mobile, password).data
        check(loginTokenData?.accessToken != null) { "登录失败 accessToken is null" }
        check(loginTokenData?.refreshToken != null) { "登录失败 refreshToken is null" }
        check(loginTokenData?.extraInfo?.imToken != null) { "登录失败 imToken is null" }
        authStore.accessToken = loginTokenData?.accessToken
        authStore.refreshToken = loginTokenData?.refreshToken
        authStore.imToken = loginTokenData?.extraInfo?.imToken
        val user = userApi.getUserInfo(null).data
        check(user != null) {
            authStore.accessToken = null
            authStore.refreshToken = null
            authStore.imToken = null
            "登录失败 user is null"
        }
        authStore.selfId = user.id
        db.meetDao().insert(user)
    }

    suspend fun register(mobile: String?, password: String?): RegisterToken? {
        val registerToken = authApi.registerByMobile(mobile, password).data
        return registerToken
    }

    /**
     * @param type 验证码类型，默认是0
     */
    suspend fun sendSMS(mobile: String?, type: Int = 0) {
        // The cooldown is 60 s less a 300 ms buffer. If the last send was 30 000 ms ago, after =
        // 60 000 − 30 300 = 29 700 and the check fails with "29秒…". If it was 59 800 ms ago, after
        // = −100 and the code is sent.
        val time = System.currentTimeMillis() - authStore.smsSendTime
        val after = 60 * 1000 - (time + 300) // 300ms buffer
        check(after < 0L) { "${after / 1000}秒后可重新获取验证码" }
        authApi.sendSmsCode(mobile, type)
        // The time is stamped only after sendSmsCode returns, so a request that throws does not
        // start the cooldown.
        authStore.smsSendTime = System.currentTimeMillis()
    }
}
