/*
 * Launches the album screen for a result and reads back the chosen photo path. createIntent puts
 * the requested int type under "extra_type"; the album screen can read it with
 * Companion.getExtraType and finish with Companion.createResultIntent, whose "photo_path" extra
 * parseResult returns.
 */
package app.picker.album;

import android.content.Context;
import android.content.Intent;

import com.dordenix.meetup.ui.common.album.AlbumActivity;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumContract extends ActivityResultContract<Integer, String> {
    public static final Companion companion = new Companion(null);

    @Override
    public String parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. A cancelled result, a missing intent or an intent without the
        // extra all yield null.
        return resultCode == -1 && intent != null ? intent.getStringExtra("photo_path") : null;
    }

    @Override
    public Intent createIntent(Context context, Integer input) {
        return createIntent(context, input.intValue());
    }

    public Intent createIntent(Context context, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("extra_type", type);
        return intent;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        public final int getExtraType(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Returns 0 when the extra is absent.
            return intent.getIntExtra("extra_type", 0);
        }

        public final Intent createResultIntent(String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            Intent intent = new Intent();
            intent.putExtra("photo_path", path);
            return intent;
        }
    }
}
