/*
 * Drives real-person verification end to end under Robolectric. The profile screen opens the
 * guide, the guide starts the certification activity for a result, and the test feeds that
 * activity's front camera with drawn NV21 frames until it finishes. The test then hands the result
 * back to the guide and checks the result screen and the user stored by the backend. Before each
 * test, signedIn signs a user in, refreshes it from the backend, registers a front camera with
 * ShadowCamera and grants the camera permission. Time is driven by hand: pause sleeps in real time
 * and then advances the main looper by the same amount.
 */
package com.dordenix.meetup.ui.common.rpa;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.RepositoryProvider;
import app.profile.meettype.ProfileSelfFragment;

import com.dordenix.meetup.FragmentHost;
import com.dordenix.meetup.R;
import com.dordenix.meetup.TestBackend;
import com.dordenix.meetup.Ui;
import com.talvetra.mncertification.CertificationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-person verification: from the profile tab through the guide and the liveness check (the
 * front camera fed with drawn frames) to the face API and the backend's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class RealPeopleAuthTest {

    /**
     * The shared backend, used after each test to read what was stored for userId.
     */
    private BackendServer server;
    private Application app;
    private long userId;

    /**
     * Starts the backend once for the class, before any activity exists.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void signedIn() throws InterruptedException {
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        // The id of the signed-in user; the tests later read this user's certification and
        // personId from the backend.
        userId = FragmentHost.signIn("小真");
        // Runs the suspend refreshCurrentUser on the IO dispatcher and blocks until it returns, so
        // the current user is loaded before any screen opens. runBlocking can throw
        // InterruptedException, which is why the method declares it.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                RepositoryProvider.INSTANCE.provideTokenRepository(app).refreshCurrentUser(continuation));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Registered under the front-facing id with a front CameraInfo, so the check can find and
        // open a front camera.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void anUnverifiedUserPassesTheLivenessCheckAndIsCertified() {
        RealPeopleAuthActivity guide = openGuideFromProfile();
        ActivityController<CertificationActivity> controller = startCheck(guide);
        CertificationActivity check = controller.get();

        // Read by reflection from the check's mCamera field; frames are then pushed through this
        // camera's shadow.
        Camera camera = ReflectionHelpers.getField(check, "mCamera");
        assertNotNull("the front camera is open", camera);
        // drawFace sizes the NV21 buffer from this preview size, so each frame matches what the
        // camera was set to deliver.
        Camera.Size size = camera.getParameters().getPreviewSize();
        TextView tips = check.findViewById(R.id.tips);
        int frame = 0;
        // Animations off (the device setting): the scan line's endless animation would otherwise
        // keep the looper drawing frames while the uploads run.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // A wall-clock deadline, because the loop sleeps for real; it bounds a check that never
        // finishes.
        long end = System.currentTimeMillis() + 20000;
        String tip = "";
        long tipShown = 0;
        // Each round feeds one frame and pauses 40 ms, about 25 frames a second, until the check
        // finishes itself.
        while (!check.isFinishing()) {
            assertTrue("the check ends within 20 s (tip: " + tips.getText() + ")", System.currentTimeMillis() < end);
            // Records when the current tip first appeared, so the reading delay restarts with each
            // new instruction.
            if (!tip.contentEquals(tips.getText())) {
                tip = tips.getText().toString();
                tipShown = System.currentTimeMillis();
            }
            // A person reads a new instruction for a moment, facing the camera, before acting.
            boolean acting = System.currentTimeMillis() - tipShown > 400;
            // For the first 400 ms of a tip an empty tip is drawn, a still forward face; later
            // frames act the tip. frame keeps counting, so drawFace's alternations and grain
            // change on every frame.
            shadowOf(camera).invokePreviewCallback(drawFace(size, acting ? tip : "", frame++));
            pause(40);
        }

        ShadowActivity checkShadow = shadowOf(check);
        Intent result = checkShadow.getResultIntent();
        // On this path the check's result intent carries code 0 and a person id, and the backend
        // must store that id later.
        assertEquals(0, result.getIntExtra(CertificationActivity.KEY_RESULT_CODE, -1));
        String personId = result.getStringExtra(CertificationActivity.KEY_PERSON_ID);
        assertNotNull(personId);
        // the device's identifiers go into the encoded device id only, not into the log
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("mmhex data")) {
            assertFalse(line.msg, line.msg.contains("androidid="));
        }
        // Takes the check through pause, stop and destroy before its result goes to the guide.
        controller.pause().stop().destroy();

        // Gives the guide the check's own result code and intent for the request the guide
        // started.
        shadowOf(guide).receiveResult(shadowOf(guide).peekNextStartedActivityForResult().intent,
                checkShadow.getResultCode(), result);
        Intent[] shown = new Intent[1];
        Ui.waitUntil("the result screen", () -> {
            // Drains every started intent on each poll, and keeps the one that targets the result
            // activity; the wait ends once such an intent is seen.
            for (Intent next; (next = shadowOf(guide).getNextStartedActivity()) != null; ) {
                if (RealPeopleAuthResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                    shown[0] = next;
                }
            }
            return shown[0] != null;
        });
        // The result screen is started with intentData 1, and the backend's user has certification
        // 1 and the person id from the check.
        assertEquals(1, shown[0].getIntExtra("intentData", 0));
        assertEquals(1, ((Number) server.backend.user(userId).get("certification")).intValue());
        assertEquals(personId, server.backend.user(userId).get("personId"));
    }

    @Test
    public void aCancelledCheckReturns2001AndTheGuideToastsAFailure() {
        RealPeopleAuthActivity guide = openGuideFromProfile();
        CertificationActivity check = startCheck(guide).get();

        // Back brings up an AlertDialog; its positive button ends the check.
        check.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(check.isFinishing());
        Intent result = shadowOf(check).getResultIntent();
        // A cancelled check reports 2001. The guide turns that into a failure toast, and the
        // user's personId on the backend stays null.
        assertEquals(2001, result.getIntExtra(CertificationActivity.KEY_RESULT_CODE, -1));
        shadowOf(guide).receiveResult(shadowOf(guide).peekNextStartedActivityForResult().intent,
                Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("认证失败", textIn(ShadowToast.getLatestToast().getView()));
        assertNull(server.backend.user(userId).get("personId"));
    }

    @Test
    public void theResultScreenWithoutAResultShowsTheFailedCheck() {
        // Started with a bare intent that has no intentData, and the failure container must show.
        RealPeopleAuthResultActivity result = Robolectric.buildActivity(RealPeopleAuthResultActivity.class,
                new Intent(app, RealPeopleAuthResultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.findViewById(R.id.container_fail).isShown());
        assertTrue(!result.findViewById(R.id.container_success).isShown());
    }

    /** The profile tab's certification entry, tapped by a user who is not verified: the guide. */
    private RealPeopleAuthActivity openGuideFromProfile() {
        // The wait keeps the looper running until the profile loads and shows the signed-in name.
        AppCompatActivity profile = FragmentHost.show(ProfileSelfFragment.class, null);
        Ui.waitUntil("the profile", () ->
                "小真".contentEquals(((TextView) profile.findViewById(R.id.tv_name)).getText()));
        profile.findViewById(R.id.v_author).performClick();
        Intent guide = shadowOf(profile).getNextStartedActivity();
        assertEquals(RealPeopleAuthActivity.class.getName(), guide.getComponent().getClassName());
        // The captured intent is built into a real activity so its submit button can be tapped.
        return Robolectric.buildActivity(RealPeopleAuthActivity.class, guide).setup().get();
    }

    /** Taps the guide's action and opens the check it asks for, its camera surface ready. */
    private ActivityController<CertificationActivity> startCheck(RealPeopleAuthActivity guide) {
        guide.findViewById(R.id.tv_submit).performClick();
        // peek leaves the request queued, so the guide's result can later be delivered against the
        // same intent.
        Intent intent = shadowOf(guide).peekNextStartedActivityForResult().intent;
        assertEquals(CertificationActivity.class.getName(), intent.getComponent().getClassName());
        // A missing extra would read as 0 and fail here, so the guide must ask for type 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        ActivityController<CertificationActivity> check = Robolectric.buildActivity(CertificationActivity.class, intent).setup();
        // The surface as a 480×640 portrait screen's preview gets it (Robolectric lays none out).
        check.get().surfaceChanged(null, 0, 480, 640);
        return check;
    }

    /** The text in a toast's view (ToastUtils shows its text in a view of its own). */
    private static String textIn(View view) {
        // Searches depth-first and returns the first TextView's text, or null when the tree has
        // none.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Sleeping lets the app's own threads run. Idling for the same span then runs main-looper
     * tasks due within it, which keeps the paused looper's clock in step.
     */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A front-camera frame (NV21 at the preview size) of a face that does what the tip asks. The
     * picture is drawn upright (the frame turned 90° and mirrored, as the detector reads it: the
     * upright pixel (u, v) is the frame's (x = v, y = u)): a lit face with shading on a dark
     * background, dark eyes and mouth; turns shift the features, a blink shuts the eyes every
     * other pair of frames, an open mouth opens it every other pair.
     */
    private static byte[] drawFace(Camera.Size size, String tip, int frame) {
        // The NV21 frame is landscape, so the upright picture swaps the sides; a 640×480 preview
        // gives a picture 480 wide and 640 tall.
        int uprightWidth = size.height;
        int uprightHeight = size.width;
        // NV21 is a full-size Y plane followed by interleaved V and U samples, a quarter size
        // each, so it takes width × height × 3/2 bytes; 640×480 gives 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Y 16 is video-range black, giving the dark background, and 128 in the chroma bytes means
        // no colour.
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 16);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        // The face box spans the middle 40% of the picture in each direction, from 30% to 70%.
        float faceLeft = uprightWidth * 0.3f, faceTop = uprightHeight * 0.3f;
        float faceWidth = uprightWidth * 0.4f, faceHeight = uprightHeight * 0.4f;
        // frame / 2 % 2 is 0 for frames 0–1, 1 for frames 2–3, and 0 again for 4–5, so features
        // alternate every pair of frames.
        boolean secondPair = frame / 2 % 2 == 1;
        // The turn keywords shift the eyes and mouth across by 21% of the face width, and the nod
        // keywords (next line) shift them by 11% of its height.
        float dx = tip.contains("向右") ? 0.21f : tip.contains("向左") ? -0.21f : 0f;
        float dy = tip.contains("低头") ? 0.11f : tip.contains("抬头") ? -0.11f : 0f;
        // Eyes are 0.06 of the face height, squeezed to 0.008 on the first pair of each cycle when
        // a blink is asked. The mouth is a 0.012 slit, opened to 0.15 on the second pair when an
        // open mouth is asked.
        float eyeHeight = tip.contains("眨眼") && !secondPair ? 0.008f : 0.06f;
        float mouthHeight = tip.contains("张嘴") && secondPair ? 0.15f : 0.012f;
        // Seeded with the frame number, so the grain changes from frame to frame but is the same
        // each time a given frame is drawn.
        Random grain = new Random(frame);
        for (int v = 0; v < uprightHeight; v++) {
            for (int u = 0; u < uprightWidth; u++) {
                // fu and fv run from 0 to 1 inside the face box; pixels outside it keep the
                // background.
                float fu = (u - faceLeft) / faceWidth;
                float fv = (v - faceTop) / faceHeight;
                if (fu < 0 || fu >= 1 || fv < 0 || fv >= 1) {
                    continue;
                }
                // Brightness rises from 170 at the face's left toward 230 at its right, with ±5 of
                // grain, so it stays within 165–234. The byte cast keeps those unsigned bits.
                int luma = 170 + (int) (60 * fu) + grain.nextInt(11) - 5;
                // The eyes sit at 40% of the height (moved by the nod) and at 30% and 70% across
                // (moved by the turn), each 0.16 of the face wide.
                boolean eye = Math.abs(fv - (0.4f + dy)) <= eyeHeight / 2
                        && (Math.abs(fu - (0.3f + dx)) <= 0.08f || Math.abs(fu - (0.7f + dx)) <= 0.08f);
                // The mouth is centred at 78% of the height and is 0.4 of the face wide, moved by
                // the same offsets.
                boolean mouth = Math.abs(fv - (0.78f + dy)) <= mouthHeight / 2 && Math.abs(fu - (0.5f + dx)) <= 0.2f;
                if (eye || mouth) {
                    luma = 20;
                }
                // Upright (u, v) lands at the frame's row u and column v. u stays below
                // size.height and v below size.width, so every write falls inside the Y plane.
                nv21[u * size.width + v] = (byte) luma;
            }
        }
        return nv21;
    }
}

