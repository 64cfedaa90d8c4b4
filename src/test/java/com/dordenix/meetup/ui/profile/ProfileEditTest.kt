/*
 * Drives the profile editing screens under Robolectric against the in-process test backend and
 * checks each change by reading the user's record on the server through stored. Every test starts
 * signed in as one user, whose id is kept in userId. Screens come from FragmentHost, and most
 * checks poll through Ui.waitUntil because saving and loading finish off the main thread. The city
 * and photo pickers never run: pickCity and pickPhoto take the launch the screen just made and
 * answer it with a prepared result, so each must follow the click that starts its picker.
 */
package com.dordenix.meetup.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import address.city.City
import app.common.RepositoryProvider
import app.picker.album.AlbumContract
import app.profile.meettype.ProfileSelfFragment
import app.profile.meettype.ProfileUserArgs
import com.dordenix.meetup.FragmentHost
import com.dordenix.meetup.R
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.Ui
import com.dordenix.meetup.ui.profile.edit.ProfileEditFragment
import com.dordenix.meetup.ui.profile.edit.ProfileEditFreeTimeDialogFragment
import com.dordenix.meetup.ui.profile.edit.ProfileEditInfoFragment
import com.dordenix.meetup.ui.profile.edit.ProfileEditMeetTypeDialogFragment
import com.dordenix.meetup.ui.register.city.SelectCity1Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Runs once before any test of the class, so the backend is up before the first
            // @Before signs a user in; the server field calls TestBackend.server again for each
            // test instance.
            TestBackend.server()
        }
    }

    private val server = TestBackend.server()
    private val app = RuntimeEnvironment.getApplication()
    private var userId = 0L

    /** Signed in, with the own record cached as sign-in leaves it. */
    @Before
    fun signedIn() {
        userId = signIn("小陈")
    }

    private fun signIn(nickname: String): Long {
        val id = FragmentHost.signIn(nickname)
        // runBlocking holds the test until the refresh returns, so the screens shown next read a
        // cached record that matches the server.
        runBlocking { RepositoryProvider.INSTANCE.provideTokenRepository(app).refreshCurrentUser() }
        return id
    }

    /**
     * Reads one field of the signed-in user's record straight from the backend; a field the record
     * lacks gives null, which keeps a waitUntil comparison false instead of throwing.
     */
    private fun stored(field: String): Any? = server.backend.user(userId)[field]

    @Test
    fun anEditedNicknameShowsOnTheProfileTab() {
        val edit = FragmentHost.show(ProfileEditInfoFragment::class.java, null)
        val name = edit.findViewById<EditText>(R.id.input_field)
        // The field is filled from the cached record, so the test waits for the sign-in nickname
        // before typing over it.
        Ui.waitUntil("the cached nickname") { name.text.toString() == "小陈" }
        name.setText("陈小明")
        edit.findViewById<View>(R.id.confirm_button).performClick()
        Ui.waitUntil("the nickname on the server") { stored("nickname") == "陈小明" }

        val profile = FragmentHost.show(ProfileSelfFragment::class.java, null)
        Ui.waitUntil("the profile tab's name") {
            profile.findViewById<TextView>(R.id.tv_name).text.toString() == "陈小明"
        }
    }

    @Test
    fun aNicknameNarrowerThanFourUnitsCannotBeSaved() {
        val edit = FragmentHost.show(ProfileEditInfoFragment::class.java, null)
        val name = edit.findViewById<EditText>(R.id.input_field)
        val save = edit.findViewById<View>(R.id.confirm_button)
        // Waiting for an enabled save button first shows that the cached nickname is accepted, so
        // a disabled button after the edit comes from the new text alone.
        Ui.waitUntil("the cached nickname") { name.text.toString() == "小陈" && save.isEnabled }

        name.setText("小a")
        assertFalse(save.isEnabled)
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        // The real-time pause gives any request started off the main thread time to reach the
        // backend, so an unchanged nickname means nothing was saved by either the button or the
        // done action.
        Thread.sleep(1000)
        assertEquals("小陈", stored("nickname"))
    }

    @Test
    fun meetTypesAndFreeTimesShowOnTheProfileAnotherUserOpens() {
        val types = FragmentHost.show(ProfileEditMeetTypeDialogFragment::class.java, null)
        types.findViewById<View>(R.id.image1).performClick() // coffee
        types.findViewById<View>(R.id.image3).performClick() // movie
        shadowOf(Looper.getMainLooper()).idle()
        types.findViewById<View>(R.id.action_button).performClick()
        Ui.waitUntil("the meet types on the server") { stored("activityTypes") == listOf(1001, 1003) }

        val times = FragmentHost.show(ProfileEditFreeTimeDialogFragment::class.java, null)
        times.findViewById<View>(R.id.profile_title_text).performClick() // workday morning
        times.findViewById<View>(R.id.profile_footer_text).performClick() // weekend evening
        shadowOf(Looper.getMainLooper()).idle()
        times.findViewById<View>(R.id.action_button).performClick()
        // The nullable cast lets the wait keep polling while the field is still absent; only the
        // count is checked here, and the exact times are read on the other user's view below.
        Ui.waitUntil("the free times on the server") { (stored("freeTimes") as List<*>?)?.size == 2 }

        // Signs the app in as a second user while userId still holds the first, so the profile
        // opened next shows the first user as someone else sees it.
        signIn("小王")
        val profile = FragmentHost.show(ProfileUserFragment::class.java, ProfileUserArgs(userId).toBundle())
        val meetTypes = profile.findViewById<RecyclerView>(R.id.rv_meet_type)
        val freeTimes = profile.findViewById<TextView>(R.id.tv_free_time_1)
        Ui.waitUntil("the other user's meet types and free times") {
            meetTypes.adapter?.itemCount == 2 && freeTimes.text.toString() == "工作日上午"
        }
        assertEquals("周末晚上", profile.findViewById<TextView>(R.id.tv_free_time_2).text.toString())
    }

    @Test
    fun theMeetTypeDialogStillSavesAfterTheScreenIsRecreated() {
        val host = FragmentHost.host(ProfileEditMeetTypeDialogFragment::class.java, null)
        // The dialog is recreated before any click, so the selection and save below run in the
        // rebuilt screen; get is called only after the looper has run the recreation.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val types = host.get()
        types.findViewById<View>(R.id.image1).performClick() // coffee
        shadowOf(Looper.getMainLooper()).idle()
        types.findViewById<View>(R.id.action_button).performClick()
        Ui.waitUntil("the meet type on the server") { stored("activityTypes") == listOf(1001) }
    }

    @Test
    fun aWallPhotoIsAddedAndDeleted() {
        val edit = FragmentHost.show(ProfileEditFragment::class.java, null)
        val wall = edit.findViewById<RecyclerView>(R.id.recyclerView)
        val count = edit.findViewById<TextView>(R.id.countText)
        Ui.waitUntil("the eight slots") { wall.childCount == 8 }

        wall.getChildAt(0).performClick()
        pickPhoto(edit)
        Ui.waitUntil("the photo in its slot") { count.text.toString() == "相册 1/8" }
        val medias = stored("medias") as List<*>
        // single throws unless there is exactly one media entry, so this also checks that one pick
        // adds one photo.
        assertEquals(4001, (medias.single() as Map<*, *>)["albumId"])

        wall.getChildAt(0).findViewById<View>(R.id.frame).performClick()
        Ui.waitUntil("the slot emptied") { count.text.toString() == "相册 0/8" }
        assertTrue((stored("medias") as List<*>).isEmpty())
    }

    @Test
    fun thePresentCityAndTheHometownEachLandInTheirOwnPlace() {
        val edit = FragmentHost.show(ProfileEditFragment::class.java, null)
        val present = edit.findViewById<TextView>(R.id.dateText)
        val hometown = edit.findViewById<TextView>(R.id.cityText)
        Ui.waitUntil("the profile") { present.text.toString() == "填写居住地" }

        edit.findViewById<View>(R.id.rowOne).performClick()
        pickCity(edit, City(110101, 2, "东城区", province = City(110000, 1, "北京市")))
        Ui.waitUntil("the present city") { present.text.toString() == "北京市 · 东城区" }
        assertEquals(110101, stored("presentCity"))
        // The hometown row keeps its placeholder, which shows the first pick landed only in the
        // present-city field.
        assertEquals("填写家乡", hometown.text.toString())

        edit.findViewById<View>(R.id.rowTwo).performClick()
        pickCity(edit, City(310101, 2, "黄浦区", province = City(310000, 1, "上海市")))
        Ui.waitUntil("the hometown") { hometown.text.toString() == "上海市 · 黄浦区" }
        assertEquals(310101, stored("hometownCity"))
        // Picking the hometown must leave the present city saved before it untouched.
        assertEquals(110101, stored("presentCity"))
    }

    /** The city picker's answer to the launch just made. */
    private fun pickCity(activity: AppCompatActivity, city: City) {
        // Takes and removes the next recorded launch for a result, so each call needs a fresh row
        // click before it; the class check makes sure that launch was the city picker.
        val launch = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectCity1Activity::class.java.name, launch.intent.component!!.className)
        shadowOf(activity).receiveResult(launch.intent, Activity.RESULT_OK, Intent().putExtra("intentData", city))
    }

    /** The photo picker's answer to the launch just made: a photo taken on the device. */
    private fun pickPhoto(activity: AppCompatActivity) {
        val photo = File(app.cacheDir, "wall.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val launch = shadowOf(activity).nextStartedActivityForResult
        // The result intent is built by the album contract's own helper from the file's path, so
        // it has the form the profile screen reads.
        shadowOf(activity).receiveResult(
            launch.intent, Activity.RESULT_OK, AlbumContract.companion.createResultIntent(photo.path)
        )
    }
}
