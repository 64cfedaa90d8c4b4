/*
 * Runs the app from its launcher intent as a device would and reports where it lands. start
 * follows up to five started activities and clicks the confirm view of any dialog fragment shown
 * on each. When a screen with tv_agreement starts nothing and start.phone is set, signIn drives
 * the phone and code screens to get the next intent. The last activity's visible texts are printed
 * by collectTexts, and its decor view is drawn into a PNG by saveScreen.
 */
package com.dordenix.meetup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app's launcher activity under Robolectric as a device
 * would, taps through what a new user must confirm (the consent dialog), grants the permissions it
 * asks for, follows each activity it starts, prints the activity reached with its visible texts and
 * saves the screen as target/screen.png. The backend stand-in runs in the same process on a free
 * port. With -Dstart.phone=NUMBER it also signs that number in on the sign-in screen, with the code
 * the backend's log shows (a new number is signed up as the app offers).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server runs in this process, so signIn can read the code it issued.
        BackendServer server = TestBackend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The loop ends when no activity was started or after five hops, so screens that keep
        // starting each other cannot run forever.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            activity = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
            idle();
            System.out.println("activity: " + activity.getClass().getName());
            // At most one dialog per activity is confirmed; a dialog opened by that click is not
            // examined on this hop.
            View dialogConfirm = confirmOfShownDialog(activity);
            if (dialogConfirm != null) {
                print("dialog", dialogConfirm.getRootView());
                dialogConfirm.performClick();
                idle();
            }
            // Takes the oldest intent this activity started; any later ones are not followed.
            intent = shadowOf(activity).getNextStartedActivity();
            String phone = System.getProperty("start.phone");
            // A screen with tv_agreement that started nothing is treated as the sign-in screen,
            // and signIn supplies the next hop.
            if (intent == null && phone != null && activity.findViewById(R.id.tv_agreement) != null) {
                intent = signIn(activity, server, phone);
            }
        }
        // activity stays null only when the launcher intent is null.
        if (activity == null) {
            return;
        }
        print("screen", activity.getWindow().getDecorView());
        saveScreen(activity.getWindow().getDecorView(), new File("target/screen.png"));
    }

    /** Types the number, asks for the code, types the code the backend sent: the next screen's intent. */
    private static Intent signIn(Activity activity, BackendServer server, String phone) {
        ((EditText) activity.findViewById(R.id.ed_content)).setText(phone);
        activity.findViewById(R.id.btn_ok).performClick();
        // The new-account dialog's button is clicked on each poll while it shows, until the code
        // screen's tv_tag exists, so unknown numbers get registered.
        Ui.waitUntil("the code screen", () -> {
            View register = Ui.findInDialog("注册新帐号");
            if (register != null) {
                register.performClick();
            }
            return activity.findViewById(R.id.tv_tag) != null;
        });
        print("code screen", activity.getWindow().getDecorView());
        ((EditText) activity.findViewById(R.id.ed_content)).setText(server.backend.lastCode(phone));
        activity.findViewById(R.id.btn_ok).performClick();
        Intent[] next = new Intent[1];
        // The array cell carries the intent out of the lambda, which cannot assign to a local
        // variable.
        Ui.waitUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The confirm view (id tv_ok) of a dialog fragment the activity shows, if any. */
    private static View confirmOfShownDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                // The first dialog fragment with a live dialog is used; the result is null if its
                // layout has no tv_ok.
                return ((DialogFragment) fragment).getDialog().findViewById(R.id.tv_ok);
            }
        }
        return null;
    }

    private static void print(String what, View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(what + " texts: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Any view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreen(View root, File file) throws Exception {
        // A decor view not yet laid out has size 0. 1080×1920 is used then, so createBitmap gets
        // positive sizes.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
