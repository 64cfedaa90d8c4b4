/*
 * Checks that a meet-up's member list puts the member the meeting was settled with first, even
 * though that member joined second. Two other users join a meet-up published by the signed-in
 * organiser. The inbox screen is shown so it loads the meet-up, and the chat with the later
 * applicant settles the meeting through its button. Only then is the member screen opened and its
 * rows read by name.
 */
package com.dordenix.meetup.ui.message

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountStore
import app.activity.member.ActivityHistoryFragment
import com.dordenix.meetup.FragmentHost
import com.dordenix.meetup.MeetupApi
import com.dordenix.meetup.R
import com.dordenix.meetup.ShadowXml
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.Ui
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowXml::class])
class ActivityMemberFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server()
        }
    }

    @Test
    fun theMemberTheMeetingIsSettledWithComesFirst() {
        val first = Chats.other("先报名")
        val chosen = Chats.other("后报名")
        // The organiser signs in last, so the stored token is theirs and the publish call below
        // makes them the organiser.
        Chats.signInWithIm("发起人")
        val token = AccountStore.getInstance(RuntimeEnvironment.getApplication()).accessToken!!
        val activityId = MeetupApi.publish(token, "一起打球", 1004)
        // The first user joins before the chosen one, so a list in join order would show the two
        // names the other way round.
        MeetupApi.call(first.accessToken, "POST", "activity/join", "activityId", activityId.toString())
        MeetupApi.call(chosen.accessToken, "POST", "activity/join", "activityId", activityId.toString())
        // The inbox caches the meet-up with its members, as before a tap on its member area.
        val inbox = FragmentHost.show(ActivityHistoryFragment::class.java, null)
        Ui.waitUntil("the meet-up in the inbox") { Ui.findText(inbox.window.decorView, "一起打球") != null }
        // The chat with the second applicant, whose button settles the meeting with them.
        val team = Chats.createTeam(activityId, "一起打球", chosen.id)
        val chat = FragmentHost.show(ActivityP2PMessageFragment::class.java, Bundle().apply {
            putLong("activityId", activityId)
            putString("groupId", team)
        })
        Ui.waitUntil("the meet button") { Ui.findText(chat.window.decorView, "和他碰面") != null }
        Ui.findText(chat.window.decorView, "和他碰面")!!.performClick()
        // The settled label must be shown before the member screen opens, so the list is read
        // after the meeting is settled.
        Ui.waitUntil("the settled meeting") { Ui.findText(chat.window.decorView, "已成局") != null }

        val screen = FragmentHost.show(ActivityMemberFragment::class.java, Bundle().apply { putLong("activityId", activityId) })
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Reads tv_name from each attached row in layout order. Rows without that view are skipped
        // by mapNotNull.
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        Ui.waitUntil("both members, the settled one first") { names() == listOf("后报名", "先报名") }
        assertEquals("一起打球", Ui.findText(screen.window.decorView, "一起打球")?.let { (it as TextView).text.toString() })
    }
}
