/*
 * Tests how the network layer handles a refused access token against the test backend. Before each
 * test a new number is signed up, and its id and tokens are written into the app's AccountStore.
 * One test expires the token on the server and expects getUserInfo to succeed with a renewed
 * token. The other plants a bad token and expects an ApiException, which the error handlers turn
 * into a logout to the sign-in screen.
 */
package app.network

import android.content.Intent
import app.account.AccountStore
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.Ui
import com.dordenix.meetup.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val app = RuntimeEnvironment.getApplication()
    private val account = AccountStore.getInstance(app)
    private var userId = 0L

    @Before
    fun signedIn() {
        val server = TestBackend.server()
        // 10000000 plus a non-negative remainder below 89999999 gives eight digits after 135. For
        // example, a remainder of 1234 gives 13510001234, so each run signs up a number taken from
        // the clock.
        val mobile = "135" + (10000000 + System.nanoTime() % 89999999)
        val tokens = TestBackend.signUp(mobile, "小周")
        userId = server.backend.userIdOf(mobile)
        account.selfId = userId
        account.accessToken = tokens["accessToken"].asString
        account.refreshToken = tokens["refreshToken"].asString
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallSentAgain() {
        val expired = account.accessToken!!
        // Only the server marks the token expired while the app still holds it, so any renewal has
        // to come from the call path.
        TestBackend.server().backend.expire(expired)

        val user = runBlocking { RepositoryProvider.INSTANCE.dataSource.getUserInfo(null) }

        assertEquals(userId, user.data!!.id)
        // Getting this user back while the stored token changed shows the call was renewed and
        // sent again.
        assertNotEquals(expired, account.accessToken)
    }

    @Test
    fun anInvalidTokenLogsOutToTheSignInScreen() {
        account.accessToken = "not-a-token"
        val error = try {
            runBlocking { RepositoryProvider.INSTANCE.dataSource.getUserInfo(null) }
            // fail throws. The return gives this branch the type Nothing, so error is typed as
            // ApiException.
            fail("the backend refused the token")
            return
        } catch (e: ApiException) {
            e
        }
        assertEquals(200102, error.code)

        // The error is passed to the handler directly, with a null third argument. The wait below
        // then expects the sign-in screen started with CLEAR_TASK and the account cleared.
        ErrorHandlers.instance.handle(app, error, null)
        lateinit var next: Intent
        Ui.waitUntil("the sign-in screen") {
            // A null poll returns false from the lambda only, so waitUntil keeps polling; next is
            // assigned once an intent arrives.
            next = shadowOf(app).nextStartedActivity ?: return@waitUntil false
            true
        }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(account.accessToken)
        assertEquals(0L, account.selfId)
    }
}
