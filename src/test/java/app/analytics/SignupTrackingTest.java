package app.analytics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;

import com.dordenix.meetup.R;
import com.dordenix.meetup.TestBackend;
import com.dordenix.meetup.Ui;
import com.dordenix.meetup.ui.MainActivity;
import com.dordenix.meetup.ui.login.LoginActivity;
import com.dordenix.meetup.ui.register.RegisterAgeActivity;
import com.dordenix.meetup.ui.register.RegisterAvatarPreActivity;
import com.dordenix.meetup.ui.register.RegisterCityActivity;
import com.dordenix.meetup.ui.register.RegisterGenderActivity;
import com.dordenix.meetup.ui.register.RegisterNameActivity;
import com.sensorsdata.analytics.android.sdk.data.DbAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import address.city.City;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignupTrackingTest {
    private static final String NUMBER = "13700137000";
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
    }

    /** The events of the analytics SDK's own store (kept for upload) that carry a sign-up session. */
    private static List<JSONObject> storedSessionEvents() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        String[] stored = DbAdapter.getInstance().generateDataString("events", 500);
        JSONArray rows = new JSONArray(stored == null ? "[]" : stored[1]);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getJSONObject("properties").has("session")) {
                events.add(rows.getJSONObject(i));
            }
        }
        return events;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aSignUpTracksEachStepInOneSession() throws Exception {
        AtomicReference<Intent> genderIntent = new AtomicReference<>();
        try (ActivityScenario<LoginActivity> scenario = ActivityScenario.launch(LoginActivity.class)) {
            AtomicReference<LoginActivity> login = new AtomicReference<>();
            scenario.onActivity(activity -> {
                login.set(activity);
                activity.findViewById(R.id.btn_register).performClick();
                ((EditText) activity.findViewById(R.id.ed_content)).setText(NUMBER);
                activity.findViewById(R.id.btn_ok).performClick();
            });
            Ui.waitUntil("the SMS screen", () -> login.get().findViewById(R.id.tv_tag) != null);
            ((EditText) login.get().findViewById(R.id.ed_content)).setText(server.backend.lastCode(NUMBER));
            login.get().findViewById(R.id.btn_ok).performClick();
            Ui.waitUntil("the gender screen", () -> {
                genderIntent.set(shadowOf(login.get()).getNextStartedActivity());
                return genderIntent.get() != null;
            });
        }
        RegisterGenderActivity gender = open(RegisterGenderActivity.class, genderIntent.get());
        gender.findViewById(R.id.iv_gender_m).performClick();
        gender.findViewById(R.id.btn_ok).performClick();
        RegisterNameActivity name = open(RegisterNameActivity.class, shadowOf(gender).getNextStartedActivity());
        ((EditText) name.findViewById(R.id.et_name)).setText("阿青同学");
        name.findViewById(R.id.btn_ok).performClick();
        RegisterAgeActivity age = open(RegisterAgeActivity.class, shadowOf(name).getNextStartedActivity());
        age.findViewById(R.id.tv_age).performClick();
        Ui.findInDialog("确定").performClick();
        age.findViewById(R.id.btn_ok).performClick();
        RegisterCityActivity city = open(RegisterCityActivity.class, shadowOf(age).getNextStartedActivity());
        city.findViewById(R.id.tv_city).performClick();
        City province = new City(440000, 1, "广东省", null, null);
        shadowOf(city).receiveResult(shadowOf(city).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("intentData", new City(440300, 2, "深圳市", null, province)));
        city.findViewById(R.id.btn_ok).performClick();
        RegisterAvatarPreActivity avatar = open(RegisterAvatarPreActivity.class, shadowOf(city).getNextStartedActivity());
        avatar.findViewById(R.id.btn_next).performClick();
        ShadowActivity.IntentForResult pickPhoto = shadowOf(avatar).getNextStartedActivityForResult();
        shadowOf(avatar).receiveResult(pickPhoto.intent, Activity.RESULT_OK, new Intent().putExtra("photo_path", photo()));
        Ui.waitUntil("the main screen", () -> {
            Intent started = shadowOf(avatar).getNextStartedActivity();
            return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        });

        List<JSONObject> events = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Ui.waitUntil("the sign-up's last event in the SDK's store", () -> {
            try {
                events.clear();
                events.addAll(storedSessionEvents());
                names.clear();
                for (JSONObject event : events) {
                    names.add(event.getString("event"));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return names.contains("signupFinishClient");
        });
        assertEquals(Arrays.asList("clickSMSButton", "signupStartClient", "signupGenderClient", "signupNameClient",
                "signupAgeClient", "sigupCityClient", "signupAvatarClient", "signupFinishClient"), names);
        String session = events.get(0).getJSONObject("properties").getString("session");
        assertFalse(session.isEmpty());
        for (JSONObject event : events) {
            assertEquals(event.getString("event"), session, event.getJSONObject("properties").getString("session"));
        }
        assertEquals("male", events.get(2).getJSONObject("properties").getString("gender"));
        assertEquals(true, events.get(7).getJSONObject("properties").getBoolean("signup_result"));
    }

    /** A photo in the app's cache, as the album hands it back. */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
