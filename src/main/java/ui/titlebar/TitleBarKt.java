/*
 * Finds the view with id title_bar under the binding's root and binds it as a TitleBarBinding,
 * returning null when the layout has no such view.
 */
package ui.titlebar;

import android.view.View;

import com.dordenix.meetup.R;
import app.ui.binding.TitleBarBinding;

public final class TitleBarKt {

    public static final TitleBarBinding findTitleBarStyle1(androidx.viewbinding.ViewBinding binding) {
        View findViewById = binding.getRoot().findViewById(R.id.title_bar);
        if (findViewById != null)
            return TitleBarBinding.bind(findViewById);
        else
            return null;
    }
}
