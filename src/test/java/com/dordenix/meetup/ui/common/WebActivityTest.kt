/*
 * Checks that the user-agreement link on the login screen opens WebActivity, and that WebActivity
 * loads the protocol page URL given as a system property. The @BeforeClass step starts the shared
 * test backend and writes meetup.protocolUrl before any activity launches. The test clicks the
 * link's ClickableSpan inside LoginActivity and captures the started intent. It then launches that
 * intent and reads the WebView's last loaded URL from its shadow.
 */
package com.dordenix.meetup.ui.common

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.dordenix.meetup.R
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    companion object {
        private lateinit var protocolUrl: String

        @BeforeClass
        @JvmStatic
        fun backend() {
            // The page URLs are settings; here they point at this test's backend stand-in.
            protocolUrl = TestBackend.server().baseUrl() + "pages/protocol.html"
            // This must be set before LoginActivity or WebActivity is launched, so the page the
            // app loads is the backend's.
            System.setProperty("meetup.protocolUrl", protocolUrl)
        }
    }

    @Test
    fun theAgreementLinkOpensWebActivityOnTheStubServersPage() {
        val opened = ActivityScenario.launch(LoginActivity::class.java).use { login ->
            var next: android.content.Intent? = null
            login.onActivity {
                val agreement = it.findViewById<TextView>(R.id.tv_agreement)
                val text = agreement.text as Spanned
                // Locates the link by the index of its title in the label. getSpans over [at, at +
                // 1) returns the span that covers its first character, and single() fails if there
                // are none or several.
                val at = text.indexOf("用户协议")
                text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(agreement)
                next = shadowOf(it).nextStartedActivity
            }
            // onActivity runs synchronously, so next is already set here; if the click started
            // nothing, !! throws.
            next!!
        }
        assertEquals(WebActivity::class.java.name, opened.component!!.className)

        ActivityScenario.launch<WebActivity>(opened).use { web ->
            web.onActivity {
                assertEquals(protocolUrl, shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            }
        }
    }
}
