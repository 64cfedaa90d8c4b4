/*
 * Robolectric tests of where the splash screen leads. With a stored account and consent already
 * given, it goes to MainActivity; agreeing in the agreement dialog goes to LoginActivity and
 * finishes the splash; without consent, the splash and its dialog stay. newDevice resets the
 * consent flag and the stored account and grants runtime permissions, so each test starts from one
 * known state. Each test builds the activity, idles the main looper so posted work runs, and then
 * reads the next started intent from the activity's shadow.
 */
package com.dordenix.meetup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ActivityScenario;

import app.account.AccountStore;
import app.login.ui.AgreementDialogFragment;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void newDevice() {
        // The consent and the account outlive each test's Application, as on a device.
        AgreementDialogFragment.Companion.setAgreeAgreement(false);
        // Without this, an account saved by one test would carry into the next, and a test
        // expecting the agreement dialog would be routed to MainActivity.
        AccountStore.getInstance(RuntimeEnvironment.getApplication()).clear();
        // Granted on the shadow application so the splash finds these permissions held rather than
        // requesting them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO");
    }

    @Test
    public void aSavedAccountGoesStraightToTheMainScreen() {
        // Consent plus an id and both tokens is the state this test expects to lead straight to
        // MainActivity; the values themselves are arbitrary.
        AgreementDialogFragment.Companion.setAgreeAgreement(true);
        AccountStore account = AccountStore.getInstance(RuntimeEnvironment.getApplication());
        account.setSelfId(10001L);
        account.setAccessToken("access");
        account.setRefreshToken("refresh");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs anything the splash posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Finds the fragment by the tag it is shown under; if none is attached, the result is null,
     * which the cast lets through.
     */
    private static DialogFragment agreementDialog(SplashActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AgreementDialogFragment");
    }

    @Test
    public void agreeingLeadsToLoginWithThePhoneField() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // tv_ok is clicked on the fragment's Dialog view, as a user tapping agree would.
        agreementDialog(splash).getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After starting login, the splash finishes itself.
        assertTrue(splash.isFinishing());

        // Launching the captured intent shows that login really opens and displays its phone
        // field, not only that it was requested.
        try (ActivityScenario<LoginActivity> login = ActivityScenario.launch(next)) {
            login.onActivity(activity -> {
                EditText phone = activity.findViewById(R.id.ed_content);
                assertNotNull(phone);
                assertTrue(phone.isShown());
            });
        }
    }

    @Test
    public void withoutConsentTheSplashStays() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog can't be cancelled, and a close without consent starts nothing.
        agreementDialog(splash).getDialog().onBackPressed();
        // Sends an empty result under close_result_key through the splash's fragment manager, the
        // close event arriving without consent.
        splash.getSupportFragmentManager().setFragmentResult("close_result_key", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        // All three checks must hold: the dialog fragment is still attached, no activity was
        // started, and the splash is not finishing.
        assertNotNull(agreementDialog(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
