/*
 * Inflates and binds the content panel layout. inflate builds the view tree without attaching it,
 * adds it to the parent only when asked, and then calls bind. bind turns the header and footer
 * into nested RecyclerListBinding and ButtonBarBinding objects and looks up the toolbar, close
 * button and label. Any missing view ends binding with NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

/**
 * Binds a MotionLayout panel. Its header and footer are nested bindings built from child
 * views.
 */
public final class ContentPanelBinding implements ViewBinding {
    public final ImageButton actionButton;
    public final ButtonBarBinding footer;
    /**
     * Nested binding built from the view with id header.
     */
    public final RecyclerListBinding reference1;
    public final TextView titleBarTvTitle;
    public final MotionLayout root;

    public ContentPanelBinding(MotionLayout constraintLayout, RecyclerListBinding recyclerListBinding, ButtonBarBinding buttonBarBinding, FrameLayout frameLayout, ImageButton imageButton, TextView textView) {
        this.root = constraintLayout;
        this.reference1 = recyclerListBinding;
        this.footer = buttonBarBinding;
        this.actionButton = imageButton;
        this.titleBarTvTitle = textView;
    }

    public static ContentPanelBinding bind(View view) {
        // id keeps R.id.header only when the header view itself is missing. The later lookups move
        // nestedId instead, and nestedId is copied into id just before the throw, so a missing
        // label reports R.id.label.
        int id = R.id.header;
        View headerView = view.findViewById(R.id.header);
        if (headerView != null) {
            RecyclerListBinding headerBinding = RecyclerListBinding.bind(headerView);
            int nestedId = R.id.footer;
            View footerView = view.findViewById(R.id.footer);
            if (footerView != null) {
                ButtonBarBinding footerBinding = ButtonBarBinding.bind(footerView);
                nestedId = R.id.toolbar;
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.toolbar);
                if (frameLayout != null) {
                    nestedId = R.id.close_button;
                    ImageButton imageButton = (ImageButton) view.findViewById(R.id.close_button);
                    if (imageButton != null) {
                        nestedId = R.id.label;
                        TextView textView = (TextView) view.findViewById(R.id.label);
                        if (textView != null) {
                            // The root is cast to MotionLayout, so any other root type throws
                            // ClassCastException.
                            return new ContentPanelBinding((MotionLayout) view, headerBinding, footerBinding, frameLayout, imageButton, textView);
                        }
                    }
                }
            }
            id = nestedId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ContentPanelBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    public static ContentPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the parent only supplies layout
        // params; the view is added by hand below when that is requested.
        View inflate = layoutInflater.inflate(R.layout.fragment_content_panel, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null, or addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public MotionLayout getRoot() {
        return this.root;
    }
}
