package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;
import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.dordenix.meetup.ui.widget.round.RoundScrollerView;

/**
 * Binding for a form under a RoundConstraintLayout root. bind requires every one of its twenty-one
 * looked-up child views to be present; if any one is absent, no binding is created.
 */
public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout body;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final RoundConstraintLayout content;

    @NonNull
    public final TextView countText;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final RoundImageView extraImage1;

    @NonNull
    public final RoundImageView extraImage2;

    @NonNull
    public final TextView extraText1;

    @NonNull
    public final TextView extraText2;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order follows the lookup order in bind, not the field order; swapping two
     * arguments of the same type would still compile.
     */
    public ScrollFormBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull CardView card, @NonNull ConstraintLayout body,
            @NonNull ConstraintLayout header, @NonNull EditText emailInput,
            @NonNull EditText nameInput, @NonNull RoundImageView cover,
            @NonNull ImageView coverBadge, @NonNull RoundImageView avatar,
            @NonNull RoundImageView extraImage1, @NonNull RoundImageView extraImage2,
            @NonNull RoundConstraintLayout content, @NonNull RoundScrollerView scrollLayout,
            @NonNull TextView ageText, @NonNull TextView bioText, @NonNull TextView cityText,
            @NonNull TextView countText, @NonNull TextView extraText1,
            @NonNull TextView subtitleText, @NonNull TextView extraText2,
            @NonNull TextView extraText3, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.card = card;
        this.body = body;
        this.header = header;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.extraImage1 = extraImage1;
        this.extraImage2 = extraImage2;
        this.content = content;
        this.bioText = bioText;
        this.cityText = cityText;
        this.countText = countText;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout root; the parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(2131492946, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so the error names only that
        // one view even if several are absent.
        missingId: {
            id = 2131296437;
            CardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = 2131296452;
            ConstraintLayout body = rootView.findViewById(id);
            if (body == null) {
                break missingId;
            }

            id = 2131296457;
            ConstraintLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = 2131296536;
            EditText emailInput = rootView.findViewById(id);
            if (emailInput == null) {
                break missingId;
            }

            id = 2131296537;
            EditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }

            id = 2131296605;
            RoundImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = 2131296606;
            ImageView coverBadge = rootView.findViewById(id);
            if (coverBadge == null) {
                break missingId;
            }

            id = 2131296608;
            RoundImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131296637;
            RoundImageView extraImage1 = rootView.findViewById(id);
            if (extraImage1 == null) {
                break missingId;
            }

            id = 2131296640;
            RoundImageView extraImage2 = rootView.findViewById(id);
            if (extraImage2 == null) {
                break missingId;
            }

            id = 2131296792;
            RoundConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // This id is read from the imported R class rather than written as a number; it must
            // resolve to a view in this layout for bind to succeed.
            id = R.id.scroll_layout;
            RoundScrollerView scrollLayout = rootView.findViewById(id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = 2131297004;
            TextView ageText = rootView.findViewById(id);
            if (ageText == null) {
                break missingId;
            }

            id = 2131297045;
            TextView bioText = rootView.findViewById(id);
            if (bioText == null) {
                break missingId;
            }

            id = 2131297048;
            TextView cityText = rootView.findViewById(id);
            if (cityText == null) {
                break missingId;
            }

            id = 2131297050;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = 2131297051;
            TextView extraText1 = rootView.findViewById(id);
            if (extraText1 == null) {
                break missingId;
            }

            id = 2131297052;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297054;
            TextView extraText2 = rootView.findViewById(id);
            if (extraText2 == null) {
                break missingId;
            }

            id = 2131297078;
            TextView extraText3 = rootView.findViewById(id);
            if (extraText3 == null) {
                break missingId;
            }

            id = 2131297084;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Argument order must match the constructor, where several TextView and RoundImageView
            // parameters sit side by side; the root cast throws ClassCastException for any other
            // root type.
            return new ScrollFormBinding((RoundConstraintLayout) rootView, card, body, header,
                    emailInput, nameInput, cover, coverBadge, avatar, extraImage1, extraImage2,
                    content, scrollLayout, ageText, bioText, cityText, countText, extraText1,
                    subtitleText, extraText2, extraText3, titleText);
        }
        // The message carries the resource name, as "package:type/entry", of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
