/*
 * Binds a LinearLayout root holding a Chronometer and a text label. The one-argument inflate
 * passes no parent and does not attach. The three-argument form inflates the layout and defers to
 * bind. bind looks up the chronometer before the label and builds the binding only when both
 * exist; otherwise it throws with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TimerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final Chronometer timer;

    /**
     * Parameter order is timer then label, the reverse of the field declarations; bind's call
     * follows this order.
     */
    public TimerBinding(@NonNull LinearLayout rootView, @NonNull Chronometer timer,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.timer = timer;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than parent, which
        // is what bind needs to search and cast.
        View root = inflater.inflate(2131493106, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296977;
            // The chronometer is checked first, so a layout missing both children reports the
            // chronometer's id.
            Chronometer timer = rootView.findViewById(id);
            if (timer == null) {
                break missingId;
            }

            id = 2131296978;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and runs only after both lookups succeed.
            return new TimerBinding((LinearLayout) rootView, timer, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
