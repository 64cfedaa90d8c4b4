/*
 * Binds a LinearLayout root that contains an included title bar, inflating the layout when asked.
 * bind finds the included view by id, hands it to TitleBarBinding, and throws NullPointerException
 * naming the id if the include is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ContainerLayoutBinding(LinearLayout rootView, TitleBarBinding titleBar) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContainerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContainerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the inflated root; parent
        // must be non-null only when attachToParent is true.
        View root = inflater.inflate(2131492901, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContainerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131296950;
            View titleBarView = rootView.findViewById(id);
            if (titleBarView == null) {
                break missingId;
            }

            // The included layout is bound through its own binding class.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ContainerLayoutBinding((LinearLayout) rootView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
