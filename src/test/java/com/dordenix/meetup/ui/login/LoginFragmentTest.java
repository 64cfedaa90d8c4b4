/*
 * Tests the login screen's code request on both tabs against the backend. A new number on the
 * login tab is offered sign-up and reaches the SMS screen with type 1. A number already signed up
 * through TestBackend, entered on the sign-up tab, reaches it with type 2. requestCode types a
 * short number and then the full one, and taps OK. answerDialogAndReachSms waits for the dialog,
 * taps the named button, waits for navigation to sms_fragment, then checks its arguments and that
 * the backend recorded a code for the number.
 */
package com.dordenix.meetup.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ActivityScenario;

import app.account.AccountStore;

import com.dordenix.meetup.R;
import com.dordenix.meetup.TestBackend;
import com.dordenix.meetup.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
    }

    @Before
    public void noCodeSentYet() {
        // The account store outlives each test's Application, as on a device.
        AccountStore.getInstance(RuntimeEnvironment.getApplication()).setSmsSendTime(0L);
    }

    private static NavController navController(LoginActivity activity) {
        // The nav host holds the login flow; its controller reports the current destination and
        // the back stack.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getNavController();
    }

    /** Enters the number on the chosen tab and asks for the code. */
    private static AtomicReference<LoginActivity> requestCode(ActivityScenario<LoginActivity> scenario, int tab, String number) {
        // The activity is captured inside onActivity so that later waits, which run outside it,
        // can reach its nav controller.
        AtomicReference<LoginActivity> shown = new AtomicReference<>();
        scenario.onActivity(activity -> {
            shown.set(activity);
            ((RadioButton) activity.findViewById(tab)).setChecked(true);
            EditText phone = activity.findViewById(R.id.ed_content);
            View ok = activity.findViewById(R.id.btn_ok);
            // Seven digits leave OK disabled; the full 11-digit number then enables it.
            phone.setText("1380013");
            assertFalse("a short number is refused", ok.isEnabled());
            phone.setText(number);
            assertTrue(ok.isEnabled());
            ok.performClick();
        });
        return shown;
    }

    private static void answerDialogAndReachSms(AtomicReference<LoginActivity> activity, String button, String number, int type) {
        // The dialog appears after the backend replies on another thread, so the wait keeps idling
        // the main looper until a shown dialog has the button text.
        Ui.waitUntil("the dialog", () -> Ui.findInDialog(button) != null);
        Ui.findInDialog(button).performClick();
        Ui.waitUntil("the SMS screen", () -> navController(activity.get()).getCurrentDestination().getId() == R.id.sms_fragment);
        // The SMS destination's arguments carry the number and the code type: 1 for sign-up, 2 for
        // login in these tests.
        Bundle args = navController(activity.get()).getBackStackEntry(R.id.sms_fragment).getArguments();
        assertEquals(number, args.getString("phone"));
        assertEquals(type, args.getInt("type"));
        // Read from the backend directly, as proof that a code was actually sent to this number.
        assertNotNull("the backend sent a code", server.backend.lastCode(number));
    }

    @Test
    public void anUnregisteredNumberIsOfferedSignUpAndGetsARegisterCode() {
        try (ActivityScenario<LoginActivity> scenario = ActivityScenario.launch(LoginActivity.class)) {
            AtomicReference<LoginActivity> activity = requestCode(scenario, R.id.btn_login, "13800138000");
            answerDialogAndReachSms(activity, "注册新帐号", "13800138000", 1);
        }
    }

    @Test
    public void aRegisteredNumberOnTheSignUpTabIsLoggedIn() {
        // Signing up first registers the number, so the sign-up tab treats it as an existing
        // account.
        TestBackend.signUp("13700137000", "小林");
        try (ActivityScenario<LoginActivity> scenario = ActivityScenario.launch(LoginActivity.class)) {
            AtomicReference<LoginActivity> activity = requestCode(scenario, R.id.btn_register, "13700137000");
            answerDialogAndReachSms(activity, "确定", "13700137000", 2);
        }
    }
}
