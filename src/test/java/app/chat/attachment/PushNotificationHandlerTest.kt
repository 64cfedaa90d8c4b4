/*
 * Checks under Robolectric that tapping an IM push notification opens the launcher activity with
 * the tapped session. The test takes the mix-push handler that the Application registered and
 * feeds it a payload naming a team session. It then reads the started activity and the message
 * list carried in its extra.
 */
package app.chat.attachment

import com.dordenix.meetup.ui.SplashActivity
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {

    @Test
    fun aTappedPushStartsTheLauncherWithItsSession() {
        val app = RuntimeEnvironment.getApplication()
        // The Application's IM set-up registers the handler the push service calls on a tap.
        val handler = NIMPushClient.getMixPushMessageHandler()
        // The session type is sent as the text form of the enum's numeric value, beside the
        // session id as a plain string.
        val payload = mutableMapOf("sessionID" to "3000001", "sessionType" to SessionTypeEnum.Team.value.toString())
        assertTrue(handler.onNotificationClicked(app, payload))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val content = started.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as List<IMMessage>
        assertEquals("3000001", content.single().sessionId)
    }
}
