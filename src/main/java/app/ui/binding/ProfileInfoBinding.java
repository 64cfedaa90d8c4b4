/*
 * Binds profile_info: a ConstraintLayout root with a close ImageButton, an OK Button and a block
 * of TextViews exposed as tvWeek3001 to tvWeek3004 and tvDay3001 to tvDay3004. bind requires
 * fourteen ids to be present. The constructor then maps the profile_* TextViews onto the week and
 * day fields by position. inflate creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class ProfileInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Taken from close_button, which here must be an ImageButton, while btnOk is taken from
     * action_button and must be a Button.
     */
    public final ImageButton closeButton;
    public final Button btnOk;
    /**
     * tvWeek3001 to tvWeek3004 come from profile_detail_text, profile_info_text, profile_hint_text
     * and profile_footer_text respectively. The numeric suffix does not follow the order of the
     * ids in bind.
     */
    public final TextView tvWeek3001;
    public final TextView tvWeek3004;
    public final TextView tvWeek3003;
    public final TextView tvWeek3002;
    /**
     * tvDay3001 to tvDay3004 come from profile_title_text, profile_subtitle_text,
     * profile_label_text and profile_value_text respectively.
     */
    public final TextView tvDay3003;
    public final TextView tvDay3002;
    public final TextView tvDay3001;
    public final TextView tvDay3004;

    /**
     * actionButton becomes btnOk, and the other assignments set the week and day fields from the
     * profile_* views. Because the matching is by position, any change to the argument order in
     * bind moves text between these fields.
     */
    public ProfileInfoBinding(ConstraintLayout rootView, ImageButton closeButton, Button actionButton, TextView extraText1,
            TextView extraText2, TextView nameText, TextView detailText, TextView footerText, TextView hintText,
            TextView infoText, TextView headerText, TextView labelText, TextView subtitleText, TextView titleText,
            TextView valueText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.btnOk = actionButton;
        this.tvWeek3001 = detailText;
        this.tvWeek3004 = footerText;
        this.tvWeek3003 = hintText;
        this.tvWeek3002 = infoText;
        this.tvDay3003 = labelText;
        this.tvDay3002 = subtitleText;
        this.tvDay3001 = titleText;
        this.tvDay3004 = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks ids in this order: close_button, action_button, extra_text1, extra_text2, name_text,
     * the profile_* ids, and title_text between profile_info_text and profile_label_text. The
     * first missing id throws NullPointerException naming it, so every one of the fourteen must
     * exist.
     */
    public static ProfileInfoBinding bind(View rootView) {
        int i = R.id.close_button;
        // With no explicit cast, the generic findViewById infers ImageButton from the variable
        // type. A view of another type under this id fails with ClassCastException at this
        // assignment.
        ImageButton closeButton = rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.action_button;
        Button actionButton = (Button) rootView.findViewById(R.id.action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.extra_text1;
        TextView extraText1 = (TextView) rootView.findViewById(R.id.extra_text1);
        if (extraText1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.extra_text2;
        TextView extraText2 = (TextView) rootView.findViewById(R.id.extra_text2);
        if (extraText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.name_text;
        TextView nameText = (TextView) rootView.findViewById(R.id.name_text);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_detail_text;
        TextView detailText = (TextView) rootView.findViewById(R.id.profile_detail_text);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_footer_text;
        TextView footerText = (TextView) rootView.findViewById(R.id.profile_footer_text);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_hint_text;
        TextView hintText = (TextView) rootView.findViewById(R.id.profile_hint_text);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_info_text;
        TextView infoText = (TextView) rootView.findViewById(R.id.profile_info_text);
        if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.title_text;
        // title_text is read into headerText, which is separate from profile_title_text; that one
        // becomes titleText below and ends up in tvDay3001.
        TextView headerText = (TextView) rootView.findViewById(R.id.title_text);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_label_text;
        TextView labelText = (TextView) rootView.findViewById(R.id.profile_label_text);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_subtitle_text;
        TextView subtitleText = (TextView) rootView.findViewById(R.id.profile_subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_title_text;
        TextView titleText = (TextView) rootView.findViewById(R.id.profile_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.profile_value_text;
        TextView valueText = (TextView) rootView.findViewById(R.id.profile_value_text);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        // The root is cast to ConstraintLayout only after all fourteen children were found.
        return new ProfileInfoBinding((ConstraintLayout) rootView, closeButton, actionButton, extraText1, extraText2,
                nameText, detailText, footerText, hintText, infoText, headerText, labelText, subtitleText, titleText,
                valueText);
    }

    /**
     * Detached variant: no parent layout params are applied, and nothing is attached.
     */
    public static ProfileInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, which requires a non-null
     * parent.
     */
    public static ProfileInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.profile_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
