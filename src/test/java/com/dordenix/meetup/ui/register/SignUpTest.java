/*
 * Walks a new phone number through every sign-up screen and checks what lands in the test backend,
 * its object storage and the analytics SDK's local event store; other tests exercise the name
 * screen, the city screen, the city picker and the album-and-crop picker on their own. Apart from
 * the login screen, each screen is built directly from the intent the previous one started: next
 * takes that intent, and open checks its target and brings the screen up. Screens started for a
 * result are run the same way and their answer is handed back with receiveResult. waitUntil
 * advances the main looper's clock in frame-sized steps so animations and loads complete.
 */
package com.dordenix.meetup.ui.register;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ShadowBitmapCropTask;
import com.dordenix.meetup.TestBackend;
import com.dordenix.meetup.TestMediaStore;
import com.dordenix.meetup.Ui;
import com.dordenix.meetup.ui.MainActivity;
import com.dordenix.meetup.ui.common.album.AlbumActivity;
import com.dordenix.meetup.ui.login.LoginActivity;
import com.dordenix.meetup.ui.register.city.SelectCity1Activity;
import com.dordenix.meetup.ui.register.city.SelectCity2Activity;
import com.sensorsdata.analytics.android.sdk.data.DbAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import address.city.City;
import app.picker.album.AlbumContract;
import app.user.register.RegisterProfile;
import stubs.backend.BackendServer;
import stubs.backend.ObjectStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes bitmaps really decode and compress, which the square-image checks
 * need; the crop task is shadowed and its package instrumented so the shadow applies to that
 * library class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapCropTask.class, instrumentedPackages = "com.yalantis.ucrop.task")
public class SignUpTest {
    /**
     * One number serves every test: the full sign-up registers it, and the single-screen tests
     * only put it into a RegisterProfile.
     */
    private static final String NUMBER = "13900139000";
    private static BackendServer server;
    private Application app;
    private TestMediaStore mediaStore;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
    }

    /**
     * Runs before each test: the permissions are granted so the screens' permission checks pass,
     * and a fresh test media store is installed for the album screen to read.
     */
    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        mediaStore = TestMediaStore.install();
    }

    /** Lets the main looper's clock run (frames, loads) until the condition holds. */
    private static void waitUntil(String what, BooleanSupplier condition) {
        // Each pass checks the condition first, so a condition already true returns without moving
        // the clock; otherwise it runs 16 ms of looper time, about one frame, and sleeps 10 ms so
        // background threads progress. The 15-second deadline is on real time, so a load that
        // never finishes fails with the given description.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent means the previous step started no screen; the class-name check catches a
        // jump to the wrong screen before it is built.
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity from) {
        // Each call removes the intent it returns from the shadow's list and gives null when none
        // are left, so no intent is seen twice.
        return shadowOf(from).getNextStartedActivity();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, String text) {
        waitUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the visible area, so each position is scrolled to
            // and awaited before its holder is searched for the text; the first holder containing
            // it is returned.
            list.scrollToPosition(i);
            int position = i;
            waitUntil("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && Ui.findText(holder.itemView, text) != null) {
                return holder;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the newest photo of the album screen and confirms its crop: the album's result. */
    private static Intent pickAndCrop(AlbumActivity album) {
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        waitUntil("the photo grid", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        waitUntil("the crop screen", () -> album.findViewById(R.id.ucrop) != null);
        com.yalantis.ucrop.view.UCropView crop = album.findViewById(R.id.ucrop);
        // The frame is ready only when the image is loaded and the overlay has a crop rectangle of
        // positive width.
        waitUntil("the photo in the crop frame", () -> crop.getCropImageView().getDrawable() != null
                && crop.getOverlayView().getCropViewRect().width() > 0);
        // The photo settles into the frame (uCrop animates it) before the user confirms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        album.findViewById(R.id.btn_ok).performClick();
        // Waits for the album to finish before reading the result it set; any code other than
        // RESULT_OK fails the test.
        waitUntil("the album's result", album::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        return shadowOf(album).getResultIntent();
    }

    /** The events of the analytics SDK's own store (kept for upload) that carry a sign-up session. */
    private static List<JSONObject> storedSessionEvents() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        String[] stored = DbAdapter.getInstance().generateDataString("events", 500);
        // A null from the store is treated as an empty array; otherwise the second element holds
        // the rows as JSON text. Rows without a session property are dropped below.
        JSONArray rows = new JSONArray(stored == null ? "[]" : stored[1]);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getJSONObject("properties").has("session")) {
                events.add(rows.getJSONObject(i));
            }
        }
        return events;
    }

    @Test
    public void aNewNumberSignsUpThroughEveryScreen() throws Exception {
        // The album grid later shows this 400 by 300 photo, which pickAndCrop picks and crops for
        // the avatar.
        mediaStore.addPhoto(app, "Camera", 400, 300);
        Intent genderIntent;
        // The login screen runs in an ActivityScenario that is closed once the gender screen's
        // intent is taken; the later screens are built directly from intents.
        try (ActivityScenario<LoginActivity> scenario = ActivityScenario.launch(LoginActivity.class)) {
            // A lambda cannot assign a local variable, so the reference carries the activity out
            // of onActivity for the later steps.
            AtomicReference<LoginActivity> login = new AtomicReference<>();
            scenario.onActivity(activity -> {
                login.set(activity);
                activity.findViewById(R.id.btn_register).performClick();
                ((EditText) activity.findViewById(R.id.ed_content)).setText(NUMBER);
                activity.findViewById(R.id.btn_ok).performClick();
            });
            // tv_tag appears only once the SMS screen is up; the code typed next is the one the
            // backend issued for this number.
            Ui.waitUntil("the SMS screen", () -> login.get().findViewById(R.id.tv_tag) != null);
            ((EditText) login.get().findViewById(R.id.ed_content)).setText(server.backend.lastCode(NUMBER));
            login.get().findViewById(R.id.btn_ok).performClick();
            AtomicReference<Intent> started = new AtomicReference<>();
            // Each poll consumes a started intent, so it is kept as soon as one appears: the first
            // screen the login flow started.
            Ui.waitUntil("the gender screen", () -> {
                started.set(next(login.get()));
                return started.get() != null;
            });
            genderIntent = started.get();
        }

        RegisterGenderActivity gender = open(RegisterGenderActivity.class, genderIntent);
        assertFalse(gender.findViewById(R.id.btn_ok).isEnabled());
        gender.findViewById(R.id.iv_gender_m).performClick();
        gender.findViewById(R.id.btn_ok).performClick();

        RegisterNameActivity name = open(RegisterNameActivity.class, next(gender));
        ((EditText) name.findViewById(R.id.et_name)).setText("阿青同学");
        name.findViewById(R.id.btn_ok).performClick();

        RegisterAgeActivity age = open(RegisterAgeActivity.class, next(name));
        age.findViewById(R.id.tv_age).performClick();
        // The age dialog is confirmed without a change, so the stored birthday is the picker's
        // starting date, which the test expects to be 1 January 1990.
        Ui.findInDialog("确定").performClick();
        assertTrue(age.findViewById(R.id.btn_ok).isEnabled());
        age.findViewById(R.id.btn_ok).performClick();

        RegisterCityActivity city = open(RegisterCityActivity.class, next(age));
        city.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult pickCity = shadowOf(city).getNextStartedActivityForResult();
        SelectCity1Activity picker = open(SelectCity1Activity.class, pickCity.intent);
        TextView located = picker.findViewById(R.id.text_title);
        waitUntil("the located city", () -> "上海市·静安区".contentEquals(located.getText()));
        located.performClick();
        assertTrue(picker.isFinishing());
        // Clicking the located city finished the picker; its code and result intent are handed
        // back to the city screen by hand.
        shadowOf(city).receiveResult(pickCity.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海市·静安区", ((TextView) city.findViewById(R.id.tv_city)).getText().toString());
        city.findViewById(R.id.btn_ok).performClick();

        RegisterAvatarPreActivity avatar = open(RegisterAvatarPreActivity.class, next(city));
        avatar.findViewById(R.id.btn_next).performClick();
        ShadowActivity.IntentForResult pickPhoto = shadowOf(avatar).getNextStartedActivityForResult();
        AlbumActivity album = open(AlbumActivity.class, pickPhoto.intent);
        shadowOf(avatar).receiveResult(pickPhoto.intent, Activity.RESULT_OK, pickAndCrop(album));

        AtomicReference<Intent> main = new AtomicReference<>();
        waitUntil("the main screen", () -> {
            // The album screen started for the photo is also on the list of started screens.
            for (Intent started = next(avatar); started != null; started = next(avatar)) {
                // Every started intent is drained on each poll and only one targeting MainActivity
                // is kept.
                if (MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                    main.set(started);
                }
            }
            return main.get() != null;
        });
        assertTrue(avatar.isFinishing());

        Map<String, Object> user = server.backend.user(server.backend.userIdOf(NUMBER));
        assertEquals("阿青同学", user.get("nickname"));
        // Stored numbers are compared through doubleValue, so the checks hold whether the backend
        // keeps them as whole or floating types; 1 is the gender the male choice is expected to
        // store.
        assertEquals(1.0, ((Number) user.get("gender")).doubleValue(), 0);
        // GregorianCalendar months start at 0, so (1990, 0, 1) is 1 January 1990, in milliseconds
        // in the device's time zone.
        assertEquals((double) new GregorianCalendar(1990, 0, 1).getTimeInMillis(), ((Number) user.get("birthday")).doubleValue(), 0);
        assertEquals(310000.0, ((Number) user.get("presentProvince")).doubleValue(), 0);
        assertEquals(310106.0, ((Number) user.get("presentCity")).doubleValue(), 0);
        String url = (String) ((Map<?, ?>) user.get("avatar")).get("originUrl");
        // The URL urlOf gives for an empty key is taken as the prefix of originUrl, and cutting
        // its length off leaves the object's key.
        String key = url.substring(ObjectStorage.of(server).urlOf("").length());
        ObjectStorage.StoredObject photo = ObjectStorage.of(server).object(key);
        assertNotNull("the avatar was not uploaded: " + key, photo);
        Bitmap stored = BitmapFactory.decodeByteArray(photo.bytes, 0, photo.bytes.length);
        // The crop is square, so the uploaded image's width must equal its height.
        assertEquals(stored.getWidth(), stored.getHeight());

        // Each step was tracked, in order, in one sign-up session (the analytics SDK's own store).
        List<JSONObject> events = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Ui.waitUntil("the sign-up's last event in the SDK's store", () -> {
            try {
                events.clear();
                names.clear();
                // This sign-up's session starts at its tap on the SMS button; other tests of this
                // class may have stored events before it.
                for (JSONObject event : storedSessionEvents()) {
                    // Each clickSMSButton clears what was gathered, so the lists end holding only
                    // the last session: from its SMS tap to the newest event.
                    if (event.getString("event").equals("clickSMSButton")) {
                        events.clear();
                        names.clear();
                    }
                    events.add(event);
                    names.add(event.getString("event"));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return names.contains("signupFinishClient");
        });
        // The names are matched exactly, spelling included, and in this order.
        assertEquals(Arrays.asList("clickSMSButton", "signupStartClient", "signupGenderClient", "signupNameClient",
                "signupAgeClient", "sigupCityClient", "signupAvatarClient", "signupFinishClient"), names);
        // The first event's session must be nonempty and every other event must carry the same
        // one; each event's name is its failure message.
        String session = events.get(0).getJSONObject("properties").getString("session");
        assertFalse(session.isEmpty());
        for (JSONObject event : events) {
            assertEquals(event.getString("event"), session, event.getJSONObject("properties").getString("session"));
        }
        // Index 2 is signupGenderClient and index 7 signupFinishClient in the list checked above.
        assertEquals("male", events.get(2).getJSONObject("properties").getString("gender"));
        assertEquals(true, events.get(7).getJSONObject("properties").getBoolean("signup_result"));
    }

    @Test
    public void theNameIsRefusedWhenTooShortOrWithEmoji() {
        Intent intent = new Intent(app, RegisterNameActivity.class).putExtra("intentData", new RegisterProfile(NUMBER, "token"));
        RegisterNameActivity screen = open(RegisterNameActivity.class, intent);
        EditText name = screen.findViewById(R.id.et_name);
        View ok = screen.findViewById(R.id.btn_ok);
        View error = screen.findViewById(R.id.tv_error);

        // Three Latin letters keep the button disabled without showing the error.
        name.setText("abc");
        assertFalse(ok.isEnabled());
        assertEquals(View.INVISIBLE, error.getVisibility());

        // With a surrogate pair after the name, the button stays disabled and the error becomes
        // visible.
        name.setText("阿青\uD83D\uDE00");
        assertFalse(ok.isEnabled());
        assertEquals(View.VISIBLE, error.getVisibility());

        name.setText("阿青");
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The accepted nickname must travel to the next screen inside the RegisterProfile under
        // intentData.
        RegisterProfile handedOn = next(screen).getParcelableExtra("intentData");
        assertEquals("阿青", handedOn.getNickname());
    }

    @Test
    public void theCityPickerReturnsACityOfAProvinceWithSeveralCities() {
        SelectCity1Activity provinces = open(SelectCity1Activity.class, SelectCity1Activity.companion.createIntent(app));
        // Choosing a province starts the second-level picker for a result; its answer is forwarded
        // by hand below.
        row(provinces.findViewById(R.id.recycleView), "广东省").itemView.performClick();
        ShadowActivity.IntentForResult pickCity = shadowOf(provinces).getNextStartedActivityForResult();
        SelectCity2Activity cities = open(SelectCity2Activity.class, pickCity.intent);
        row(cities.findViewById(R.id.recycleView), "深圳市").itemView.performClick();
        assertTrue(cities.isFinishing());
        shadowOf(provinces).receiveResult(pickCity.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        // The first-level picker then finishes with the city it received, still carrying its
        // province.
        assertTrue(provinces.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        City chosen = shadowOf(provinces).getResultIntent().getParcelableExtra("intentData");
        assertEquals("深圳市", chosen.getName());
        assertEquals(440300, chosen.getId());
        assertEquals("广东省", chosen.getProvince().getName());
    }

    @Test
    public void backingOutOfTheCityPickerKeepsTheCity() {
        Intent intent = new Intent(app, RegisterCityActivity.class).putExtra("intentData", new RegisterProfile(NUMBER, "token"));
        RegisterCityActivity screen = open(RegisterCityActivity.class, intent);
        City province = new City(440000, 1, "广东省", null, null);
        Intent picked = new Intent().putExtra("intentData", new City(440300, 2, "深圳市", null, province));

        screen.findViewById(R.id.tv_city).performClick();
        Intent first = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(first, Activity.RESULT_OK, picked);
        screen.findViewById(R.id.tv_city).performClick();
        Intent second = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The second pick is cancelled with no data, which must leave the first choice, its text
        // and the enabled button as they were.
        shadowOf(screen).receiveResult(second, Activity.RESULT_CANCELED, null);

        assertEquals("广东省·深圳市", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(screen.findViewById(R.id.btn_ok).isEnabled());
        screen.findViewById(R.id.btn_ok).performClick();
        RegisterProfile handedOn = next(screen).getParcelableExtra("intentData");
        assertEquals(Integer.valueOf(440300), handedOn.getPresentCity());
        // The province id comes from the City's nested province, 440000, while the city id is
        // 440300.
        assertEquals(Integer.valueOf(440000), handedOn.getPresentProvince());
    }

    @Test
    public void thePhotoPickerReturnsACroppedFile() throws Exception {
        mediaStore.addPhoto(app, "Camera", 400, 300);
        Intent intent = new AlbumContract().createIntent(app, 1);
        AlbumActivity album = open(AlbumActivity.class, intent);

        // parseResult turns the album's result intent into the cropped file's path.
        String path = new AlbumContract().parseResult(Activity.RESULT_OK, pickAndCrop(album));
        File cropped = new File(path);
        assertTrue(cropped.exists());
        assertTrue(cropped.getPath().startsWith(app.getCacheDir().getPath()));
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        // The source photo is 400 by 300, so the test accepts any square up to the shorter side
        // rather than one exact size.
        assertTrue(bitmap.getWidth() <= 300);
    }
}
