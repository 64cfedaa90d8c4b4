/*
 * Robolectric tests of the SMS sign-in step. Each test launches LoginActivity, submits NUMBER
 * through smsScreen, and then drives the code screen that follows. The backend and the account for
 * NUMBER are set up once for the whole class. Before each test the stored SMS send time is reset
 * to zero, so no earlier countdown carries over. The first test covers a wrong code, a right code,
 * the move to MainActivity and the tokens and IM status that remain. The second moves both clocks
 * a minute on to reach the resend link.
 */
package com.dordenix.meetup.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.dordenix.meetup.R;
import com.dordenix.meetup.TestBackend;
import com.dordenix.meetup.Ui;
import com.dordenix.meetup.ui.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountStore;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsFragmentTest {
    /**
     * The phone number signed up in backend(). Both tests type it, and the first reads the codes
     * the backend issued for it.
     */
    private static final String NUMBER = "13600136000";
    /**
     * Kept from backend() so the tests can read the last code sent to NUMBER and the user id the
     * backend assigned to it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
        // Runs once for the class, so both tests use the same account, and the first can compare
        // the stored self id with userIdOf(NUMBER).
        TestBackend.signUp(NUMBER, "阿青");
    }

    @Before
    public void noCodeSentYet() {
        // The account store outlives each test's Application, as on a device.
        AccountStore.getInstance(RuntimeEnvironment.getApplication()).setSmsSendTime(0L);
    }

    /** Types the number on the sign-in screen and asks for the code: the activity, on the SMS screen. */
    private static LoginActivity smsScreen(ActivityScenario<LoginActivity> scenario) {
        // Set inside onActivity so the activity can be used outside the callback, both in the wait
        // condition and as the return value.
        AtomicReference<LoginActivity> login = new AtomicReference<>();
        scenario.onActivity(activity -> {
            login.set(activity);
            ((EditText) activity.findViewById(R.id.ed_content)).setText(NUMBER);
            // The code screen reuses the ids ed_content and btn_ok, which is how the tests later
            // type and confirm the code.
            activity.findViewById(R.id.btn_ok).performClick();
        });
        // The SMS screen is recognised by its resend label tv_tag, so the wait ends only once a
        // view with that id exists.
        Ui.waitUntil("the SMS screen", () -> login.get().findViewById(R.id.tv_tag) != null);
        return login.get();
    }

    @Test
    public void theCodeSignsInAndOpensTheMainScreen() throws InterruptedException {
        try (ActivityScenario<LoginActivity> scenario = ActivityScenario.launch(LoginActivity.class)) {
            LoginActivity login = smsScreen(scenario);
            TextView resend = login.findViewById(R.id.tv_tag);
            // While the countdown text is showing, the resend label must not respond to taps.
            Ui.waitUntil("the countdown", () -> resend.getText().toString().contains("秒后可重新获取"));
            assertFalse(resend.isClickable());

            EditText code = login.findViewById(R.id.ed_content);
            // Chooses a code that cannot match the one the backend last issued: 111111 if the real
            // code is 000000, and 000000 otherwise. For example, a last code of 482913 gives
            // 000000.
            code.setText("000000".equals(server.backend.lastCode(NUMBER)) ? "111111" : "000000");
            login.findViewById(R.id.btn_ok).performClick();
            TextView error = login.findViewById(R.id.tv_error);
            Ui.waitUntil("the wrong-code message", () -> error.getText().toString().equals("验证码错误"));

            // The confirm button takes one tap in two seconds.
            Thread.sleep(2100);
            // The real code this time, tapped more than two seconds after the first tap, so the
            // throttle lets it through.
            code.setText(server.backend.lastCode(NUMBER));
            login.findViewById(R.id.btn_ok).performClick();
            AtomicReference<Intent> next = new AtomicReference<>();
            // getNextStartedActivity removes the intent it returns, so the poll that finds it
            // keeps it in next instead of reading it again later.
            Ui.waitUntil("the main screen", () -> {
                next.set(shadowOf(login).getNextStartedActivity());
                return next.get() != null;
            });
            assertEquals(MainActivity.class.getName(), next.get().getComponent().getClassName());
            AccountStore account = AccountStore.getInstance(RuntimeEnvironment.getApplication());
            // A successful sign-in stores the backend's user id for this number and both tokens,
            // and leaves the IM client logged in.
            assertEquals((long) server.backend.userIdOf(NUMBER), account.getSelfId());
            assertNotNull(account.getAccessToken());
            assertNotNull(account.getRefreshToken());
            assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        }
    }

    @Test
    public void theCodeCanBeSentAgainWhenTheCountdownEnds() {
        AccountStore account = AccountStore.getInstance(RuntimeEnvironment.getApplication());
        try (ActivityScenario<LoginActivity> scenario = ActivityScenario.launch(LoginActivity.class)) {
            LoginActivity login = smsScreen(scenario);
            // A minute passes: on the screen's clock and on the one the send time is kept in.
            account.setSmsSendTime(account.getSmsSendTime() - 61000L);
            // Runs the main looper's callbacks for 61 s of its clock so the countdown finishes.
            // The stored send time was moved back by the same 61000 ms, so both clocks agree.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            TextView resend = login.findViewById(R.id.tv_tag);
            // When the countdown ends, the label shows the resend text and becomes clickable
            // again.
            assertEquals("重新获取验证码", resend.getText().toString());
            assertTrue(resend.isClickable());
            resend.performClick();
            // The countdown starts again only after the backend accepted the new request.
            Ui.waitUntil("the countdown again", () -> resend.getText().toString().contains("秒后可重新获取"));
        }
    }
}
