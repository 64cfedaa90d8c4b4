package com.dordenix.meetup.ui.message

import app.account.AccountStore
import app.common.RepositoryProvider
import com.dordenix.meetup.FragmentHost
import com.dordenix.meetup.MeetupApi
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.Ui
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/**
 * The people of a meet-up chat: the app's account (signed in, logged in to IM) and another user
 * who acts through the backend and the IM relay as their own phone would.
 */
object Chats {

    class Other(val id: Long, val accessToken: String, val imToken: String)

    /** The app's account: signed up, stored, and logged in to the IM stand-in. */
    fun signInWithIm(nickname: String): Long {
        val id = FragmentHost.signIn(nickname)
        val imToken = AccountStore.getInstance(RuntimeEnvironment.getApplication()).imToken!!
        NIMClient.getService(AuthService::class.java).login(LoginInfo(id.toString(), imToken))
        Ui.waitUntil("the IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        return id
    }

    /** Another user with an avatar, as every user who signed up on a phone has. */
    fun other(nickname: String): Other {
        val server = TestBackend.server()
        val mobile = "138" + (10000000 + System.nanoTime() % 89999999)
        val tokens = TestBackend.signUp(mobile, nickname)
        val other = Other(server.backend.userIdOf(mobile), tokens["accessToken"].asString,
            tokens["extraInfo"].asJsonObject["imToken"].asString)
        MeetupApi.call(other.accessToken, "POST", "user/updateAvatar", "avatar", "avatar/$mobile.jpg", "cardColor", "#7A50F0")
        return other
    }

    /** The app's own IM team with [otherId] for the meet-up, bound to it and cached: its id. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun createTeam(activityId: Long, title: String, otherId: Long): String {
        val repository = RepositoryProvider.INSTANCE.provideMainRepository(RuntimeEnvironment.getApplication())
        val team = GlobalScope.async(Dispatchers.IO) { repository.createTeam("message_home", activityId, title, otherId) }
        Ui.waitUntil("the team") { team.isCompleted }
        return team.getCompleted()
    }

    /** [text] sent into the team by [other]'s IM client. */
    fun say(other: Other, teamId: String, text: String) {
        relay("im/message/send", "account" to other.id, "token" to other.imToken, "teamId" to teamId,
            "uuid" to UUID.randomUUID(), "type" to "text", "content" to text)
    }

    /** A call to the IM relay, as an IM client makes it. */
    private fun relay(path: String, vararg fields: Pair<String, Any>) {
        val request = Request.Builder().url(TestBackend.server().baseUrl() + path)
            .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build())
        OkHttpClient().newCall(request.build()).execute().use { response ->
            val reply = Gson().fromJson(response.body!!.string(), JsonObject::class.java)
            check(reply["code"].asInt == 0) { "$path: $reply" }
        }
    }
}
