/*
 * Binds a ConstraintLayout screen holding two buttons and a UCropView image-cropping view. The
 * parameterless-parent inflate delegates with null and no attaching, and bind fetches the three
 * children in order, throwing NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.view.UCropView;

public final class CropActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * firstButton holds the view bound from the first id in bind and secondButton the one from the
     * second, as the constructor assigns them.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final UCropView cropView;

    public CropActivityBinding(ConstraintLayout rootView, Button stubView, Button confirmButton,
            UCropView cropView) {
        this.rootView = rootView;
        this.firstButton = stubView;
        this.secondButton = confirmButton;
        this.cropView = cropView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CropActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CropActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131492948, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CropActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131296415;
            Button stubView = (Button) rootView.findViewById(id);
            if (stubView == null) {
                break missingId;
            }

            // This id also appears in ActionButtonsBinding and MessageDetailBinding; each lookup
            // is resolved only within the rootView subtree passed in.
            id = 2131296423;
            Button confirmButton = (Button) rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131297090;
            UCropView cropView = (UCropView) rootView.findViewById(id);
            if (cropView == null) {
                break missingId;
            }

            return new CropActivityBinding((ConstraintLayout) rootView, stubView, confirmButton,
                    cropView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
