/*
 * Tests the meet-up chat screen against the test backend and its IM relay. The cases are a text
 * from the other member that shows as unread in the inbox and then in the chat, a picked photo
 * sent with upload progress in steps, and an inviter still waiting for an answer who can send text
 * but not photos. Each test signs one user in with IM, sets up the meet-up and a team, and hosts
 * ActivityP2PMessageFragment with chat(). Outgoing messages are checked on the relay, not on the
 * screen.
 */
package com.dordenix.meetup.ui.message

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.activity.member.ActivityHistoryFragment
import app.picker.album.AlbumContract
import com.dordenix.meetup.FragmentHost
import com.dordenix.meetup.MeetupApi
import com.dordenix.meetup.R
import com.dordenix.meetup.ShadowXml
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.Ui
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.ImRelay
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowXml::class])
class ActivityP2PMessageFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server()
        }
    }

    /**
     * A getter, so each use asks ImRelay for the relay of TestBackend.server() again.
     */
    private val relay get() = ImRelay.of(TestBackend.server())

    private fun chat(activityId: Long, teamId: String): AppCompatActivity =
        FragmentHost.show(ActivityP2PMessageFragment::class.java, Bundle().apply {
            putLong("activityId", activityId)
            putString("groupId", teamId)
            putInt("from", 0)
        })

    @Test
    fun theOtherMembersTextIsUnreadInTheInboxThenShownInTheChat() {
        val other = Chats.other("小周")
        val me = Chats.signInWithIm("阿明")
        val activityId = MeetupApi.publish(other.accessToken, "周末咖啡", 1001)
        // Joins as the signed-in user, so both users are members of the meet-up.
        MeetupApi.call(accessToken(), "POST", "activity/join", "activityId", activityId.toString())
        val inbox = FragmentHost.show(ActivityHistoryFragment::class.java, null)
        Ui.waitUntil("the meet-up in the inbox") { Ui.findText(inbox.window.decorView, "周末咖啡") != null }
        // As a tap on the row's member does: the team for the two of them.
        val team = Chats.createTeam(activityId, "周末咖啡", other.id)

        Chats.say(other, team, "周六下午见？")
        Ui.waitUntil("the unread count on the meet-up's row") {
            // The unread badge on the inbox row holding the title must be shown and must read 1
            // after the single text.
            rowOf(Ui.findText(inbox.window.decorView, "周末咖啡"))?.findViewById<TextView>(R.id.tv_read_count)
                ?.let { it.isShown && it.text.toString() == "1" } == true
        }

        val screen = chat(activityId, team)
        Ui.waitUntil("the text in the chat") { Ui.findText(screen.window.decorView, "周六下午见？") != null }
        screen.findViewById<EditText>(R.id.input_edit_text).setText("好的")
        screen.findViewById<View>(R.id.send_button).performClick()
        Ui.waitUntil("the reply on the IM server") {
            // The reply counts as sent when the relay holds a message from this user's id, as a
            // string, with the same content.
            relay.messages(team).any { it["from"] == me.toString() && it["content"] == "好的" }
        }
    }

    /** The list row [view] stands in. */
    private fun rowOf(view: View?): View? {
        // Walks up the parents until it reaches the RecyclerView's direct child. It returns null
        // when view is null or when no RecyclerView ancestor exists.
        var row = view
        while (row != null && row.parent !is RecyclerView) {
            row = row.parent as? View
        }
        return row
    }

    @Test
    fun aPhotoIsSentWithItsUploadProgress() {
        val other = Chats.other("小林")
        Chats.signInWithIm("阿杰")
        val activityId = MeetupApi.publish(other.accessToken, "看电影", 1003)
        MeetupApi.call(accessToken(), "POST", "activity/join", "activityId", activityId.toString())
        val team = Chats.createTeam(activityId, "看电影", other.id)
        val screen = chat(activityId, team)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val progress = mutableListOf<Long>()
        // The observer records every Long payload from item change notifications, in the order
        // they arrive, as the upload progress values.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                if (payload is Long) progress.add(payload)
            }
        })

        screen.findViewById<View>(R.id.picture_button).performClick()
        Ui.waitUntil("the album") { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val album = shadowOf(screen).nextStartedActivityForResult
        // Answers the album request the way the album would, with the result intent holding the
        // picked file's path.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, AlbumContract.companion.createResultIntent(photo().path))

        Ui.waitUntil("the photo on the IM server") {
            relay.messages(team).any {
                // The image counts as sent once the relay holds an image message whose attachment
                // url contains im/file.
                it["type"] == "image" && JsonParser.parseString(it["attachment"] as String).asJsonObject["url"].asString.contains("im/file")
            }
        }
        Ui.waitUntil("the upload's last progress") { progress.lastOrNull() == 100L }
        // There must be at least two reports, ending at 100 and never decreasing. For example, 30,
        // 70, 100 passes, while 100 alone or 70, 30, 100 fails.
        assertTrue("progress in steps: $progress", progress.size > 1 && progress == progress.sorted())
    }

    @Test
    fun anInviterWaitingForAnAnswerSaysHelloThroughTheServerAndCannotSendPhotos() {
        val other = Chats.other("小吴")
        val me = Chats.signInWithIm("阿伟")
        // The signed-in user invites the other user, and no answer follows, so the inviter stays
        // waiting.
        val invite = """{"activityType":1002,"title":"吃个饭","userId":${other.id}}"""
        val activityId = MeetupApi.call(accessToken(), "POST", "activity/invite", "jsonParam", invite)
            .asJsonObject["activityId"].asLong
        val team = Chats.createTeam(activityId, "吃个饭", other.id)
        val screen = chat(activityId, team)
        Ui.waitUntil("the chat header") { Ui.findText(screen.window.decorView, "吃个饭") != null }

        screen.findViewById<View>(R.id.picture_button).performClick()
        Ui.waitUntil("the refusal") { latestToast() == "对方回复后才能继续发消息" }
        // After the refusal, no album activity was started.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult())

        screen.findViewById<EditText>(R.id.input_edit_text).setText("你好，想约你吃饭")
        screen.findViewById<View>(R.id.send_button).performClick()
        Ui.waitUntil("the hello on the IM server") {
            relay.messages(team).any { it["from"] == me.toString() && it["content"] == "你好，想约你吃饭" }
        }
    }

    private fun accessToken(): String =
        app.account.AccountStore.getInstance(RuntimeEnvironment.getApplication()).accessToken!!

    /** A photo as the album hands it back: a file of a few hundred kilobytes. */
    private fun photo(): File {
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val random = Random(7)
        // Noise from a fixed seed keeps every run the same, and or-ing 0xff shl 24 makes each
        // pixel opaque. Noise compresses poorly, which is what makes the PNG large.
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, random.nextInt() or (0xff shl 24))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private fun latestToast(): String? {
        // Searches the toast's view tree depth first and returns the text of the first TextView it
        // finds, or null if there is none.
        fun textIn(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
            else -> null
        }
        return textIn(ShadowToast.getLatestToast()?.view)
    }
}
