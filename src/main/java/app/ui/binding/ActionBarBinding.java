/*
 * Binds an action bar layout whose root is a FrameLayout and gives typed access to its close
 * button, confirm button and label text. bind looks up each child by id in turn. It throws
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class ActionBarBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final Button confirmButton;
    public final TextView message;
    public final FrameLayout root;

    public ActionBarBinding(FrameLayout frameLayout, ImageButton imageButton, Button button, TextView textView) {
        this.root = frameLayout;
        this.closeButton = imageButton;
        this.confirmButton = button;
        this.message = textView;
    }

    /**
     * id follows each lookup, so the error names the missing view; for example, if the confirm
     * button is absent, id holds R.id.confirm_button when the throw runs.
     */
    public static ActionBarBinding bind(View view) {
        int id = R.id.close_button;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.close_button);
        if (imageButton != null) {
            id = R.id.confirm_button;
            Button button = (Button) view.findViewById(R.id.confirm_button);
            if (button != null) {
                id = R.id.label;
                TextView textView = (TextView) view.findViewById(R.id.label);
                if (textView != null) {
                    // A root that is not a FrameLayout throws ClassCastException on this cast.
                    return new ActionBarBinding((FrameLayout) view, imageButton, button, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
