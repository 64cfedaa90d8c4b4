/*
 * Robolectric tests of the settings screens against the test backend. Each test starts from a user
 * signed in through FragmentHost. That user's id selects the server records being checked.
 * Sign-out is followed to the intent for LoginActivity and the cleared AccountStore. Feedback is
 * typed into the InputActivity that the settings screen asks to start. The recall choice is
 * changed through a list dialog and checked on screen and on the server.
 */
package com.dordenix.meetup.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import app.account.AccountStore
import com.dordenix.meetup.FragmentHost
import com.dordenix.meetup.R
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.Ui
import com.dordenix.meetup.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Settings

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server()
        }
    }

    private val server = TestBackend.server()
    private val account = AccountStore.getInstance(RuntimeEnvironment.getApplication())
    private var userId = 0L

    @Before
    fun signedIn() {
        // @Before runs before every test, so each test has its own sign-in and id.
        userId = FragmentHost.signIn("小陈")
    }

    @Test
    fun logoutClearsTheAccountAndReturnsToSignIn() {
        val screen = FragmentHost.show(SettingFragment::class.java, null)
        screen.findViewById<TextView>(R.id.btn_cancel).performClick()
        // The dialog is polled for first, so the click below never looks up a label that is not
        // shown yet.
        Ui.waitUntil("the confirm dialog") { Ui.findInDialog("退出登录") != null }
        Ui.findInDialog("退出登录").performClick()

        // peekNextStartedActivity only looks at the recorded intent, while nextStartedActivity
        // takes it off Robolectric's list.
        Ui.waitUntil("the sign-in screen") { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Equality, not a bit test, so the intent must carry exactly these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(screen.isFinishing)
        // Signed out means a self id of 0 and all three tokens null.
        assertEquals(0L, account.selfId)
        assertNull(account.accessToken)
        assertNull(account.refreshToken)
        assertNull(account.imToken)
    }

    @Test
    fun feedbackUnderTenCharactersIsRefusedAndAValidOneReachesTheServer() {
        val screen = FragmentHost.show(SettingFragment::class.java, null)
        Ui.findText(screen.window.decorView, "问题与反馈").performClick()
        // Robolectric records this intent without launching it, so the scenario below launches it.
        val input = shadowOf(screen).nextStartedActivity
        // Read again on each call and limited to this test's user, so feedback from other users
        // does not count.
        val stored = { Settings.of(server).feedbacks().filter { it["userId"] == userId } }

        ActivityScenario.launch<InputActivity>(input).use { scenario ->
            scenario.onActivity {
                // Nine characters, one short of the ten that the refusal toast asks for.
                it.findViewById<EditText>(R.id.ed_content).setText("问题描述不足十个字")
                it.findViewById<View>(R.id.fl_ok).performClick()
            }
            Ui.waitUntil("the refusal") { latestToast() == "请至少输入10个字" }
            assertTrue(stored().isEmpty())

            // Sixteen characters, which clears the floor; it must be stored word for word as the
            // only entry.
            val text = "发布活动时选择地点后页面没有反应"
            scenario.onActivity {
                it.findViewById<EditText>(R.id.ed_content).setText(text)
                it.findViewById<View>(R.id.fl_ok).performClick()
            }
            Ui.waitUntil("the feedback on the server") { stored().isNotEmpty() }
            assertEquals(listOf(text), stored().map { it["content"] })
            // Captured so that isFinishing can be polled outside onActivity.
            lateinit var shown: InputActivity
            scenario.onActivity { shown = it }
            Ui.waitUntil("the screen to close") { shown.isFinishing }
        }
    }

    @Test
    fun theRecallChoiceIsSavedAndShownByItsLabel() {
        ActivityScenario.launch(SettingNotificationActivity::class.java).use { scenario ->
            scenario.onActivity { }
            Ui.waitUntil("the server's setting") { scenario.row("召回推送") != null }
            assertEquals("开启", scenario.valueOf("召回推送"))

            scenario.onActivity { scenario.row("召回推送")!!.performClick() }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Picks list position 1 and confirms; afterwards the server must hold 2 for this user.
            dialog.listView.performItemClick(null, 1, 1L)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            Ui.waitUntil("the saved choice") { scenario.valueOf("召回推送") == "关闭" }
            assertEquals(2, Settings.of(server).pushRecall(userId))
        }
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private fun latestToast(): String? {
        // Depth-first search: the first TextView reached gives the text. No toast, no view or no
        // TextView gives null.
        fun textIn(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
            else -> null
        }
        return textIn(ShadowToast.getLatestToast()?.view)
    }

    /** The row (tv_title's parent row) titled [title] on the notification screen. */
    private fun ActivityScenario<SettingNotificationActivity>.row(title: String): View? {
        var row: View? = null
        // onActivity finishes the block before returning, so row is set when it is read. The found
        // text's grandparent is taken as the row.
        onActivity { row = Ui.findText(it.window.decorView, title)?.let { t -> t.parent.parent as View } }
        return row
    }

    /**
     * Null when the row or its tv_content is missing.
     */
    private fun ActivityScenario<SettingNotificationActivity>.valueOf(title: String): String? =
        row(title)?.findViewById<TextView>(R.id.tv_content)?.text?.toString()
}
