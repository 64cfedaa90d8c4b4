/*
 * Drives MainActivity under Robolectric against the shared test backend as a freshly signed-in
 * user. The server starts once per class, and consent and permissions are set before each test.
 * Each test then signs up an account through FragmentHost, launches the activity, switches tabs
 * with selectTab, and polls with waitUntil until a text, dialog or started activity appears.
 * Started activities are read off the application's shadow queue, so each read consumes the
 * intents in order.
 */
package app.main.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.dordenix.meetup.R;
import com.dordenix.meetup.FragmentHost;
import com.dordenix.meetup.MeetupApi;
import com.dordenix.meetup.TestBackend;
import com.dordenix.meetup.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountStore;
import com.dordenix.meetup.ui.common.album.AlbumActivity;
import com.dordenix.meetup.ui.login.LoginActivity;

import static com.dordenix.meetup.Ui.findInDialog;
import static com.dordenix.meetup.Ui.findText;
import static com.dordenix.meetup.Ui.waitUntil;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen of a signed-in user: the feed, the inbox, the profile tab, the invite grid. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the lists show all their rows
@Config(qualifiers = "w360dp-h4000dp")
public class MainScreenTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class, so every test signs up into the same backend and sees the
        // same seeded meet-ups.
        TestBackend.server();
    }

    @Before
    public void device() {
        // Grants the location permissions again before each test; the tests that need location
        // refused deny it after this step.
        FragmentHost.agreedAndPermitted();
    }

    private static View root(ActivityScenario<MainActivity> scenario) {
        // onActivity runs the lambda on the main thread, and the reference carries the decor view
        // out of it. The finders in later waits then search this same view tree as it changes.
        AtomicReference<View> root = new AtomicReference<>();
        scenario.onActivity(activity -> root.set(activity.getWindow().getDecorView()));
        return root.get();
    }

    private static void selectTab(ActivityScenario<MainActivity> scenario, int index) {
        scenario.onActivity(activity -> {
            TabLayout tabs = activity.findViewById(R.id.tab_main);
            tabs.getTabAt(index).select();
        });
        // Idles the main looper so the tab change and the work it posts have run before the caller
        // starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMeetTabShowsTheFeedFromTheServer() {
        FragmentHost.signIn("阿杰");
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            View root = root(main);
            // a meet-up the server holds (seeded: someone else's coffee)
            waitUntil("the feed", () -> findText(root, "下班后一起喝杯燕麦拿铁") != null);
        }
    }

    @Test
    public void theMessageAndProfileTabsShowTheInboxAndTheUser() {
        FragmentHost.signIn("小满");
        String token = AccountStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
        // Published before launch, so this user's meet-up already exists on the server when tab 1
        // first loads.
        MeetupApi.publish(token, "周五晚上看场电影", 1003);
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            View root = root(main);
            // Index 1 is the tab whose rows list the published meet-up, and 2 the tab that shows
            // the user's name, as these waits expect.
            selectTab(main, 1);
            waitUntil("the inbox row", () -> findText(root, "周五晚上看场电影") != null);
            selectTab(main, 2);
            waitUntil("the user's name", () -> findText(root, "小满") != null);
        }
    }

    /** Waits for the app to start an activity of [type], passing over the others it starts. */
    private static void waitForStart(Class<?> type) {
        // Drains the started-activity queue on each poll. Intents of other types and intents
        // without a component are dropped, so a later wait cannot see them again.
        waitUntil(type.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aUserWithoutAvatarIsAskedForOneOnTheProfileTab() {
        // signed up without an avatar, so the server asks for one
        FragmentHost.signIn("阿七");
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            View root = root(main);
            // Waiting for the feed first lets the launch's loading finish before the profile tab
            // is chosen.
            waitUntil("the feed", () -> findText(root, "下班后一起喝杯燕麦拿铁") != null);
            selectTab(main, 2);
            waitUntil("the avatar alert", () -> findInDialog("更换头像") != null);
            // The dialog view is looked up again because the wait's lambda only reports whether it
            // exists.
            findInDialog("更换头像").performClick();
            waitForStart(AlbumActivity.class);
        }
    }

    @Test
    public void aFailedInboxRefreshWithAnExpiredSessionLogsOut() {
        // without location nothing else calls the server from the main screen
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        FragmentHost.signIn("阿九");
        AccountStore account = AccountStore.getInstance(RuntimeEnvironment.getApplication());
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            // Idles first so the launch's own calls run with the valid token. Only the refresh
            // started by the tab switch then meets the refused token.
            shadowOf(Looper.getMainLooper()).idle();
            // A token the backend refuses. The test expects the app to clear it and start
            // LoginActivity.
            account.setAccessToken("not-a-token");
            selectTab(main, 1);
            waitForStart(LoginActivity.class);
            assertNull(account.getAccessToken());
        }
    }

    @Test
    public void locationDeniedShowsThePermissionGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        FragmentHost.signIn("阿乐");
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            View root = root(main);
            // the user declines the system's location request
            AtomicReference<Intent> request = new AtomicReference<>();
            // With location denied, the app's permission request appears as a started activity.
            // Its intent is kept so that activity can be built by hand.
            waitUntil("the permission request", () -> {
                request.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                return request.get() != null;
            });
            // Builds the request's activity and reports -1, which is
            // PackageManager.PERMISSION_DENIED, for both location permissions with request code 1,
            // playing the user's decline.
            Activity dialog = Robolectric.buildActivity(intentClass(request.get()), request.get()).setup().get();
            dialog.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1, -1});
            waitUntil("the guide", () -> findText(root,
                    "Meet 碰面 需要获取你的地理位置，用来为你推荐周围的活动") != null);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // The component's class is cast to an Activity type unchecked. ClassNotFoundException
            // is rethrown as an IllegalStateException, so the test needs no throws clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theInviteCountdownHeaderTicks() {
        FragmentHost.signIn("阿北");
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            View root = root(main);
            // Selects tab 1 of the inner tab_meeting row, where the countdown header
            // tv_update_time is expected.
            main.onActivity(activity -> ((TabLayout) activity.findViewById(R.id.tab_meeting)).getTabAt(1).select());
            AtomicReference<TextView> header = new AtomicReference<>();
            waitUntil("the countdown header", () -> {
                View text = root.findViewById(R.id.tv_update_time);
                // The header counts only as a shown TextView with text; a missing or hidden view
                // keeps the wait polling.
                header.set(text instanceof TextView && text.isShown() ? (TextView) text : null);
                return header.get() != null && header.get().getText().length() > 0;
            });
            String before = header.get().getText().toString();
            // before is captured once; the wait ends on the first change of the live header text.
            waitUntil("a tick", () -> !before.contentEquals(header.get().getText()));
            assertNotEquals(before, header.get().getText().toString());
        }
    }
}
