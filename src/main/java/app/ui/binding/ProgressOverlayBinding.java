/*
 * Binds a FrameLayout root that holds a ContentLoadingProgressBar and an error text. inflate
 * builds the layout and passes its root to bind. bind looks up the progress bar first and the
 * error text second. It constructs the binding only when both exist; otherwise it throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ProgressOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final TextView tvError;

    public ProgressOverlayBinding(@NonNull FrameLayout rootView,
            @NonNull ContentLoadingProgressBar progress, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.progress = progress;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root and not parent; addView then
        // attaches it only on request, and only a non-null parent can take it.
        View root = inflater.inflate(2131493011, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressOverlayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296772;
            // Checked first, so a layout missing both views reports the progress bar's id.
            ContentLoadingProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = 2131297030;
            // If only this lookup fails, id holds this value at the throw and the message names
            // the error text.
            TextView tvError = rootView.findViewById(id);
            if (tvError == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other type throws
            // ClassCastException, not the missing-view exception.
            return new ProgressOverlayBinding((FrameLayout) rootView, progress, tvError);
        }
        // getResourceName turns the int id into the resource's readable name, and concat appends
        // it to the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
