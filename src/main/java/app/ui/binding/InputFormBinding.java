/*
 * Binds input_form: a LinearLayout root with an EditText, several TextViews and an included
 * sub-layout that is wrapped by ActionBarBinding. bind checks seven ids, builds the nested binding
 * from the include_footer view, and passes everything to the constructor, which keeps four of the
 * children in fields. The inflate overloads create the tree and then delegate to bind.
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

public final class InputFormBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText edName;
    /**
     * Nested binding built by ActionBarBinding.bind from the include_footer view, so that
     * sub-layout's widgets are reached through this field's own fields.
     */
    public final ActionBarBinding titleBar;
    public final TextView tvBirthday;
    public final TextView tvGender;

    /**
     * Fields are assigned from parameters by position: inputField becomes edName, includeFooter
     * becomes titleBar, labelText becomes tvBirthday, and hintText becomes tvGender.
     */
    public InputFormBinding(LinearLayout rootView, EditText inputField, TextView extraText1, TextView extraText2,
            TextView extraText3, ActionBarBinding includeFooter, TextView labelText, TextView hintText) {
        this.rootView = rootView;
        this.edName = inputField;
        this.titleBar = includeFooter;
        this.tvBirthday = labelText;
        this.tvGender = hintText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks ids in this order: input_field, extra_text1, extra_text2, extra_text3,
     * include_footer, label_text, input_hint_text. The first missing id throws
     * NullPointerException naming it, so all seven must exist for bind to return.
     */
    public static InputFormBinding bind(View rootView) {
        int i = R.id.input_field;
        EditText inputField = (EditText) rootView.findViewById(R.id.input_field);
        if (inputField == null) {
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

        i = R.id.extra_text3;
        TextView extraText3 = (TextView) rootView.findViewById(R.id.extra_text3);
        if (extraText3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.include_footer;
        // Found as a plain View so that no widget type is imposed here; the typed handling of that
        // sub-tree is left to ActionBarBinding.bind.
        View includeFooterView = rootView.findViewById(R.id.include_footer);
        if (includeFooterView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }
        // This runs before label_text and input_hint_text are checked, so any exception from
        // ActionBarBinding.bind surfaces ahead of a missing-id error for those two.
        ActionBarBinding includeFooter = ActionBarBinding.bind(includeFooterView);

        i = R.id.label_text;
        TextView labelText = (TextView) rootView.findViewById(R.id.label_text);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.input_hint_text;
        TextView hintText = (TextView) rootView.findViewById(R.id.input_hint_text);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        return new InputFormBinding((LinearLayout) rootView, inputField, extraText1, extraText2, extraText3,
                includeFooter, labelText, hintText);
    }

    /**
     * Inflates with no parent and no attachment, so the caller decides where the form's root goes.
     */
    public static InputFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true. Either way, the returned
     * binding wraps the input_form root, not the parent.
     */
    public static InputFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
