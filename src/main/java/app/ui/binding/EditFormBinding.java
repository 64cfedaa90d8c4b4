/*
 * Binds the edit form layout: two edit texts, two text views and an included panel under a
 * LinearLayout root, with the panel's view wrapped in its own ActionBarBinding. inflate builds the
 * view and then relies on bind. bind resolves each id in a fixed order and stops at the first one
 * missing, throwing a NullPointerException that names it. Beside the root, the fields keep the two
 * edit texts and the nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class EditFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText edCompany;
    public final EditText edJob;
    public final ActionBarBinding titleBar;

    /**
     * firstEditText is stored as edCompany and secondEditText as edJob.
     */
    public EditFormBinding(LinearLayout rootView, EditText firstEditText, EditText secondEditText, TextView captionText, TextView labelText, ActionBarBinding includedPanel) {
        this.rootView = rootView;
        this.edCompany = firstEditText;
        this.edJob = secondEditText;
        this.titleBar = includedPanel;
    }

    /**
     * The lookup order is firstEditText, secondEditText, itemCaptionText, itemLabelText,
     * includedPanel. For example, with the first three present but itemLabelText absent, id holds
     * R.id.itemLabelText when control reaches the throw, so the message names that view.
     */
    public static EditFormBinding bind(View view) {
        int id = R.id.firstEditText;
        EditText firstEditText = (EditText) view.findViewById(R.id.firstEditText);
        if (firstEditText != null) {
            id = R.id.secondEditText;
            EditText secondEditText = (EditText) view.findViewById(R.id.secondEditText);
            if (secondEditText != null) {
                id = R.id.itemCaptionText;
                TextView captionText = (TextView) view.findViewById(R.id.itemCaptionText);
                if (captionText != null) {
                    id = R.id.itemLabelText;
                    TextView labelText = (TextView) view.findViewById(R.id.itemLabelText);
                    if (labelText != null) {
                        id = R.id.includedPanel;
                        // The panel is fetched as a plain View and handed to
                        // ActionBarBinding.bind, whose result is kept as titleBar.
                        View includedView = view.findViewById(R.id.includedPanel);
                        if (includedView != null) {
                            return new EditFormBinding((LinearLayout) view, firstEditText, secondEditText, captionText, labelText, ActionBarBinding.bind(includedView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shorthand with no parent and no attaching; without a parent, the inflater applies no layout
     * parameters from one to the root.
     */
    public static EditFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach stays false so that bind receives the layout's own root rather than the parent.
        // When attachToParent is true, viewGroup must be non-null for the addView that follows.
        View view = layoutInflater.inflate(R.layout.layout_edit_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
