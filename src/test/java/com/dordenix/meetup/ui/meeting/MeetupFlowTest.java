/*
 * Robolectric flow tests for meet-ups, run against a test backend that is started once per class.
 * Each test signs in a fresh user, usually marks them certified, and seeds meet-ups or invites
 * through MeetupApi. It then drives the UI by polling with waitUntil and tapping views found by id
 * or by text, including views inside dialogs. The helpers inDialogs, textInDialogs, itemOf and
 * click turn a lookup that may not be ready yet into a tap on the right row. typeTitle and
 * timePlaceAndSubmit share the create dialog's step 2 between the publish, invite and accept
 * tests.
 */
package com.dordenix.meetup.ui.meeting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.amap.api.location.AMapLocation;
import com.dordenix.meetup.FragmentHost;
import com.dordenix.meetup.MeetupApi;
import com.dordenix.meetup.R;
import com.dordenix.meetup.ShadowXml;
import com.dordenix.meetup.TestBackend;
import com.dordenix.meetup.data.Address;
import com.dordenix.meetup.data.meet.CreateMeetEntity;
import com.dordenix.meetup.ui.MainActivity;
import com.dordenix.meetup.ui.meeting.create.InviteCreateStep2Fragment;
import com.dordenix.meetup.ui.meeting.detail.MeetDetailFragment;
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent;
import com.dordenix.meetup.ui.message.Chats;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.account.AccountStore;
import app.analytics.LocationRepository;
import app.analytics.UserRepository;
import app.home.tabs.InviteFragment;
import app.common.RepositoryProvider;
import app.meet.timefilter.ActivityType;
import app.model.GeoPoint;

import static com.dordenix.meetup.Ui.findText;
import static com.dordenix.meetup.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meet-ups: publishing through the create dialog, the filtered list, joining, the place search. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the lists show all their rows
// the chat screen parses its emoji table with android.util.Xml
@Config(qualifiers = "w360dp-h4000dp", shadows = ShadowXml.class)
public class MeetupFlowTest {

    @BeforeClass
    public static void backend() {
        // Only starts the backend. The result is not kept, because the helpers below call
        // TestBackend.server() again whenever they need it.
        TestBackend.server();
    }

    @Before
    public void device() {
        FragmentHost.agreedAndPermitted();
    }

    /**
     * A new account that has passed the real-person check (a meet-up needs it), with its record
     * in the app's database as a sign-in leaves it.
     */
    private static long certifiedUser(String nickname) throws InterruptedException {
        // Signs in through FragmentHost first, so certify refreshes the user of that session.
        return certify(FragmentHost.signIn(nickname));
    }

    private static long certify(long id) throws InterruptedException {
        // Only the backend record changes here. The app sees the new value after the
        // refreshCurrentUser call below.
        TestBackend.server().backend.user(id).put("certification", 1);
        UserRepository users = RepositoryProvider.INSTANCE.provideTokenRepository(RuntimeEnvironment.getApplication());
        // refreshCurrentUser is a suspend function. runBlocking with a Java lambda hands it the
        // continuation as done, so the test blocks until the app has reloaded the current user.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> users.refreshCurrentUser(done));
        return id;
    }

    private static String token() {
        // Returns the token of whoever signed in last. Tests call it right after a sign-in so
        // their MeetupApi calls act as that user.
        return AccountStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
    }

    /** The view with [id] in any dialog shown now, or null. */
    private static View inDialogs(int id) {
        // getShownDialogs also lists dialogs that were shown and later dismissed, which is why
        // isShowing is checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
            // A view that exists but is hidden, for example in a step not reached yet, does not
            // count, so callers keep waiting.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static View textInDialogs(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Unlike inDialogs, this does not check isShown, so matching text anywhere in a
            // showing dialog is returned.
            View view = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Climbs from a view to the RecyclerView item that holds it, the view a row tap has to go to.
     * child must lie inside a RecyclerView.
     */
    private static View itemOf(View child) {
        View view = child;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Polls view until it returns non-null, taps that view, then idles the main looper so the
     * tap's posted work runs before the next step.
     */
    private static void click(String what, java.util.function.Supplier<View> view) {
        AtomicReference<View> found = new AtomicReference<>();
        waitUntil(what, () -> {
            // The supplier may return null while a screen is still loading. The first non-null
            // view is kept, and that same instance is the one tapped.
            found.set(view.get());
            return found.get() != null;
        });
        found.get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMeetUpPublishedThroughBothStepsIsInTheFeed() throws Exception {
        certifiedUser("小林");
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            AtomicReference<View> root = new AtomicReference<>();
            main.onActivity(activity -> root.set(activity.getWindow().getDecorView()));
            // The feed must have rows before the create button is used.
            waitUntil("the feed", () -> {
                RecyclerView feed = root.get().findViewById(R.id.rv_meeting);
                return feed != null && feed.getChildCount() > 0;
            });
            click("the create button", () -> root.get().findViewById(R.id.iv_create_meeting));
            // step 1: the type
            click("the coffee type", () -> {
                // The type labels sit in a list inside the dialog, so the row holding the label is
                // tapped rather than the label itself.
                View label = textInDialogs("咖啡");
                return label == null ? null : itemOf(label);
            });
            typeTitle("一起去新开的咖啡馆坐坐");
            timePlaceAndSubmit();
            // Seeing the new title in the feed shows that publishing went through and the feed
            // reloaded.
            waitUntil("the new meet-up in the feed", () -> findText(root.get(), "一起去新开的咖啡馆坐坐") != null);
        }
    }

    @Test
    public void theFeedShowsAnEditedMeetUpsNewTitleAndDropsADeletedOne() throws Exception {
        certifiedUser("小陈");
        // Both meet-ups are published through the API as this user before the screen opens, so the
        // feed already holds one to edit and one to delete.
        MeetupApi.publish(token(), "周六去滨江骑车", ActivityType.SPORT.getCode());
        MeetupApi.publish(token(), "一起去看新开的展", ActivityType.OTHER.getCode());
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            AtomicReference<View> root = new AtomicReference<>();
            main.onActivity(activity -> root.set(activity.getWindow().getDecorView()));
            click("the first meet-up", () -> {
                View title = findText(root.get(), "周六去滨江骑车");
                return title == null ? null : itemOf(title);
            });
            // cd_meet_submit is taken only once the text 修改 is on screen, so the tap goes to the
            // button after it shows that label.
            click("修改", () -> findText(root.get(), "修改") == null ? null : root.get().findViewById(R.id.cd_meet_submit));
            typeTitle("周日去滨江骑车");
            click("save", () -> inDialogs(R.id.cd_submit));
            waitUntil("the dialog closed", () -> inDialogs(R.id.cd_submit) == null);
            // After the save dialog closes, the back press leaves the detail and returns to the
            // feed.
            main.onActivity(Activity::onBackPressed);
            waitUntil("the new title in the feed", () -> findText(root.get(), "周日去滨江骑车") != null);

            click("the second meet-up", () -> {
                View other = findText(root.get(), "一起去看新开的展");
                return other == null ? null : itemOf(other);
            });
            click("更多", () -> root.get().findViewById(R.id.iv_submit_more));
            click("删除", () -> {
                View label = textInDialogs("删除");
                return label == null ? null : itemOf(label);
            });
            // The edited title must still be present, which shows the feed has loaded. Without
            // that check, the deleted title would also be absent before the list arrives.
            waitUntil("the feed without it", () -> findText(root.get(), "周日去滨江骑车") != null
                    && findText(root.get(), "一起去看新开的展") == null);
        }
    }

    /** Waits for the create dialog's step 2 and types [title] into it. */
    private static void typeTitle(String title) {
        AtomicReference<View> field = new AtomicReference<>();
        waitUntil("step 2", () -> {
            // Step 2 is recognised by its title field being shown in a dialog.
            field.set(inDialogs(R.id.et_meet_title));
            return field.get() != null;
        });
        ((EditText) field.get()).setText(title);
    }

    /** In the create dialog's step 2: a time, the first place near by, then the submit button. */
    private static void timePlaceAndSubmit() {
        click("the time row", () -> inDialogs(R.id.cl_time_layout));
        click("the picker's confirm", () -> inDialogs(R.id.bt_confirm));
        click("the place row", () -> inDialogs(R.id.cl_address_layout));
        click("a place near by", () -> {
            // The first row of the nearby list. It returns null while the list is absent or still
            // empty, so click keeps waiting.
            RecyclerView list = (RecyclerView) inDialogs(R.id.rv_address_list);
            return list != null && list.getChildCount() > 0 ? list.getChildAt(0) : null;
        });
        click("the place's confirm", () -> inDialogs(R.id.fl_ok));
        click("submit", () -> {
            View submit = inDialogs(R.id.cd_submit);
            // Submit is taken only once it is enabled, which happens after the time, place and
            // title are set.
            return submit != null && submit.isEnabled() ? submit : null;
        });
    }

    @Test
    public void invitingASeedUserFromTheGridOpensTheChatWithThem() throws Exception {
        // Signs in with IM as well, since the invite leads into a chat. The returned id is then
        // certified.
        certify(Chats.INSTANCE.signInWithIm("小秦"));
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            // The grid tab is selected before any name lookup.
            View root = inviteGrid(main);
            click("林夏 in the grid", () -> {
                View name = findText(root, "林夏");
                return name == null ? null : itemOf(name);
            });
            // The invite bar's button is taken only once its label 邀约 is on screen.
            click("the invite bar", () -> findText(root, "邀约") == null ? null : root.findViewById(R.id.btn_submit));
            click("the coffee type", () -> {
                View label = textInDialogs("咖啡");
                return label == null ? null : itemOf(label);
            });
            typeTitle("一起喝杯咖啡吧");
            timePlaceAndSubmit();
            waitUntil("the chat with 林夏", () -> {
                View input = root.findViewById(R.id.input_edit_text);
                // The chat is recognised by a shown input field together with the invited user's
                // name on screen.
                return input != null && input.isShown() && findText(root, "林夏") != null;
            });
        }
    }

    @Test
    public void aGridRowMovedDownByARefreshInvitesItsOwnUser() throws Exception {
        certify(Chats.INSTANCE.signInWithIm("小宋"));
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            View root = inviteGrid(main);
            waitUntil("林夏 in the grid", () -> findText(root, "林夏") != null);
            // a user at the device's own spot is nearest, so the refresh puts them above every row
            Chats.Other nearest = Chats.INSTANCE.other("阿近");
            // Sent with the other user's token, so the position is recorded for that user.
            MeetupApi.call(nearest.getAccessToken(), "POST", "general/init", "jsonParam",
                    "{\"position\":{\"geoPoint\":{\"lat\":31.2286,\"lng\":121.4547}}}");
            // findFragment returns the fragment that owns the row's view. Calling
            // onLocationReady(true) on it stands in for a new location fix, and the next line
            // waits for the new user to appear.
            main.onActivity(activity -> ((InviteFragment) FragmentManager.findFragment(findText(root, "林夏"))).onLocationReady(true));
            waitUntil("阿近 in the grid", () -> findText(root, "阿近") != null);
            // The name is looked up again after the refresh instead of reusing an old row, so the
            // tap reaches whatever row shows that name now. The invite screen must then name the
            // same user.
            click("林夏 in the grid", () -> itemOf(findText(root, "林夏")));
            waitUntil("the invite screen for 林夏", () -> findText(root, "邀约") != null && findText(root, "林夏") != null);
        }
    }

    /** The main screen's root view, with the invite grid's tab selected. */
    private static View inviteGrid(ActivityScenario<MainActivity> main) {
        AtomicReference<View> root = new AtomicReference<>();
        main.onActivity(activity -> {
            // Keeps the decor view so text lookups reach every screen the activity shows,
            // including after navigation.
            root.set(activity.getWindow().getDecorView());
            ((TabLayout) activity.findViewById(R.id.tab_meeting)).getTabAt(1).select();
        });
        return root.get();
    }

    @Test
    public void anInviteeAcceptsTheInviteFromItsChat() throws Exception {
        Chats.Other inviter = Chats.INSTANCE.other("小何");
        long me = Chats.INSTANCE.signInWithIm("阿月");
        // The other user sends the invite, aimed at the signed-in user by id.
        String invite = "{\"activityType\":1002,\"title\":\"吃个饭\",\"userId\":" + me + "}";
        String activityId = MeetupApi.call(inviter.getAccessToken(), "POST", "activity/invite", "jsonParam", invite)
                .getAsJsonObject().get("activityId").getAsString();
        // A team for this meet-up with the inviter. Its id is passed as groupId when the chat
        // opens.
        String team = Chats.INSTANCE.createTeam(Long.parseLong(activityId), "吃个饭", inviter.getId());
        // Read before accepting, so the final assert shows that accepting leaves the count of free
        // invites unchanged.
        int invitesLeft = freeInvites();
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            AtomicReference<View> root = new AtomicReference<>();
            main.onActivity(activity -> {
                root.set(activity.getWindow().getDecorView());
                Bundle args = new Bundle();
                args.putLong("activityId", Long.parseLong(activityId));
                args.putString("groupId", team);
                args.putInt("from", 0);
                // Opens the chat straight through the nav graph, with the argument keys the chat
                // fragment is given elsewhere in these tests.
                Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.action_activity_p2p_message, args);
            });
            click("和他碰面", () -> findText(root.get(), "和他碰面"));
            timePlaceAndSubmit();
            // Polls the inviter's view of the meet-up on the server until showStatus equals 2102.
            waitUntil("the invite accepted on the server", () -> MeetupApi.call(inviter.getAccessToken(), "GET",
                    "activity/detail", "activityId", activityId).getAsJsonObject().get("showStatus").getAsInt() == 2102);
            assertEquals(invitesLeft, freeInvites());
        }
    }

    private static int freeInvites() {
        // Read with the signed-in user's token, so it is this user's count.
        return MeetupApi.call(token(), "GET", "user/freeInviteTimes").getAsJsonObject().get("freeInviteTimes").getAsInt();
    }

    @Test
    public void aFilterChipNarrowsTheList() throws Exception {
        certifiedUser("小周");
        MeetupApi.publish(token(), "去吃顿火锅", ActivityType.DINNER.getCode());
        MeetupApi.publish(token(), "找个安静的咖啡馆看书", ActivityType.COFFEE.getCode());
        try (ActivityScenario<MainActivity> main = ActivityScenario.launch(MainActivity.class)) {
            AtomicReference<View> root = new AtomicReference<>();
            main.onActivity(activity -> {
                root.set(activity.getWindow().getDecorView());
                // Opens the list screen directly through the nav graph.
                Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.action_activity_list);
            });
            waitUntil("the list", () -> findText(root.get(), "找个安静的咖啡馆看书") != null
                    && findText(root.get(), "去吃顿火锅") != null);
            // the second chip is the activity type
            click("the type chip", () -> {
                RecyclerView chips = root.get().findViewById(R.id.more_recycler_view);
                // Waits until at least two chips exist, then takes the one at index 1.
                return chips != null && chips.getChildCount() > 1 ? chips.getChildAt(1) : null;
            });
            click("the dinner option", () -> {
                // The option is found by ActivityType.DINNER's getLabel3 text inside the shown
                // dialog.
                View label = textInDialogs(ActivityType.DINNER.getLabel3());
                return label == null ? null : itemOf(label);
            });
            waitUntil("only dinners", () -> findText(root.get(), "去吃顿火锅") != null
                    && findText(root.get(), "找个安静的咖啡馆看书") == null);
        }
    }

    @Test
    public void joiningFromTheDetailChangesTheButton() throws Exception {
        certifiedUser("小吴");
        long meetup = MeetupApi.publish(token(), "周日下午打羽毛球", ActivityType.SPORT.getCode());
        // A second user signs in after publishing, so the session and token now belong to the user
        // who joins.
        certifiedUser("小郑");
        Bundle args = new Bundle();
        args.putParcelable("intentData", new MeetDetailIntent(meetup, null, null, false));
        AppCompatActivity activity = FragmentHost.show(MeetDetailFragment.class, args);
        View root = activity.getWindow().getDecorView();
        waitUntil("the join button", () -> findText(root, "和他碰面") != null);
        // The join tap goes through cd_meet_submit, the view the join text is checked on.
        activity.findViewById(R.id.cd_meet_submit).performClick();
        waitUntil("the waiting state", () -> findText(root, "等他确认") != null);
        // The join text must be gone, not just joined by the waiting text.
        assertNull(findText(root, "和他碰面"));
    }

    @Test
    public void step2RefusesAMeetUpWithoutTitle() throws Exception {
        certifiedUser("小王");
        CreateMeetEntity entity = new CreateMeetEntity();
        entity.setMeetType(ActivityType.COFFEE);
        // One day ahead: 24 * 3600 is 86400, and multiplying by 1000L makes the product the long
        // 86,400,000 ms.
        entity.setActivityTime(System.currentTimeMillis() + 24 * 3600 * 1000L);
        // Type, time and place are all set here, so only the title decides whether submit is
        // enabled.
        entity.setAddress(new Address(new GeoPoint(121.4550, 31.2290), "南京西路", "上海市", "中国", "静安寺",
                "上海市", "静安区", 0, null));
        Bundle args = new Bundle();
        args.putParcelable("intentData", entity);
        AppCompatActivity activity = FragmentHost.show(InviteCreateStep2Fragment.class, args);
        View submit = activity.findViewById(R.id.cd_submit);
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.et_meet_title)).setText("   ");
        // A title made only of spaces still leaves submit disabled.
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.et_meet_title)).setText("喝杯咖啡");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void step2SurvivesARecreatedScreenWhileTheTimePickerIsOpen() throws Exception {
        certifiedUser("小许");
        Bundle args = new Bundle();
        // An entity with nothing set, enough to bring up step 2 and its time row.
        args.putParcelable("intentData", new CreateMeetEntity());
        // host returns the ActivityController, which the test needs to recreate the activity.
        ActivityController<AppCompatActivity> host = FragmentHost.host(InviteCreateStep2Fragment.class, args);
        host.get().findViewById(R.id.cl_time_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the activity while the picker is open runs the save and restore of state. The
        // test passes when this does not throw and the time row is back.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.get().findViewById(R.id.cl_time_layout));
    }

    @Test
    public void placeSearchGivesNearerPlacesFirstWithinTheRadius() throws Exception {
        AtomicReference<AMapLocation> fix = new AtomicReference<>();
        // subscribe stores the first fix that arrives, and the test polls until it has one.
        LocationRepository.instance.requestLocation().subscribe(fix::set);
        waitUntil("a fix", () -> fix.get() != null);
        List<Address> places = new ArrayList<>();
        // Searches for 咖啡 around that fix and collects every place the search emits.
        LocationRepository.instance.searchPoi("", fix.get(), 1, "咖啡").subscribe(places::addAll);
        waitUntil("the places", () -> !places.isEmpty());
        // Distances are checked in list order. Each must be at most 3000 m and not below the one
        // before it, so 120, 450, 450, 2900 passes and 450 followed by 120 fails.
        int previous = 0;
        for (Address place : places) {
            assertTrue(place.getPoiName() + " is beyond 3 km", place.getPoiDistance() <= 3000);
            assertTrue(place.getPoiName() + " is before a nearer one", place.getPoiDistance() >= previous);
            previous = place.getPoiDistance();
        }
    }
}
