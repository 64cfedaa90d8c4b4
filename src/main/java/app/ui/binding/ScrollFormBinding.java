/*
 * Binds a rounded-corner form layout that holds text inputs, image views, card and layout
 * containers, a rounded scroll view and many text labels. inflate creates the layout and hands its
 * root to bind. bind then resolves twenty-one children by id one after another and stops at the
 * first one that is absent. The constructor takes the root plus all twenty-one views in the same
 * positional order that bind finds them. Many arguments share a type, so keeping that order
 * identical in both places is what keeps each field pointing at the right view.
 */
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

public final class ScrollFormBinding implements ViewBinding {
    /**
     * Root of the inflated form; bind casts the given view to this type only after all twenty-one
     * lookups have succeeded.
     */
    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAddressLayout;

    /**
     * Card container found by id in bind; it must be a CardView or a subclass, or the lookup
     * throws ClassCastException.
     */
    @NonNull
    public final CardView cdSubmit;

    @NonNull
    public final TextView tvLeftInvite;

    @NonNull
    public final TextView tvMeetAddress;

    @NonNull
    public final RoundConstraintLayout rclSelectMeetType;

    @NonNull
    public final TextView tvMeetSubmit;

    /**
     * bind requires this view and etMeetTitle to be EditText instances, so the layout must declare
     * editable text fields at both ids.
     */
    @NonNull
    public final EditText etMeetDesc;

    @NonNull
    public final RoundImageView ivInviteUserAvatar;

    @NonNull
    public final RoundImageView ivMeetType;

    @NonNull
    public final TextView tvMeetTime;

    @NonNull
    public final TextView tvMeetTypeTitle;

    @NonNull
    public final ConstraintLayout clTimeLayout;

    @NonNull
    public final EditText etMeetTitle;

    @NonNull
    public final TextView tvUserName;

    /**
     * To add a child, insert it at the same position in this parameter list, in the lookup
     * sequence in bind and in the argument list of bind's constructor call.
     */
    public ScrollFormBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull CardView cdSubmit, @NonNull ConstraintLayout clAddressLayout,
            @NonNull ConstraintLayout clTimeLayout, @NonNull EditText etMeetDesc,
            @NonNull EditText etMeetTitle, @NonNull RoundImageView cover,
            @NonNull ImageView coverBadge, @NonNull RoundImageView avatar,
            @NonNull RoundImageView ivInviteUserAvatar, @NonNull RoundImageView ivMeetType,
            @NonNull RoundConstraintLayout rclSelectMeetType, @NonNull RoundScrollerView scrollLayout,
            @NonNull TextView ageText, @NonNull TextView tvLeftInvite, @NonNull TextView tvMeetAddress,
            @NonNull TextView tvMeetSubmit, @NonNull TextView tvMeetTime,
            @NonNull TextView subtitleText, @NonNull TextView tvMeetTypeTitle,
            @NonNull TextView extraText3, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.cdSubmit = cdSubmit;
        this.clAddressLayout = clAddressLayout;
        this.clTimeLayout = clTimeLayout;
        this.etMeetDesc = etMeetDesc;
        this.etMeetTitle = etMeetTitle;
        this.ivInviteUserAvatar = ivInviteUserAvatar;
        this.ivMeetType = ivMeetType;
        this.rclSelectMeetType = rclSelectMeetType;
        this.tvLeftInvite = tvLeftInvite;
        this.tvMeetAddress = tvMeetAddress;
        this.tvMeetSubmit = tvMeetSubmit;
        this.tvMeetTime = tvMeetTime;
        this.tvMeetTypeTitle = tvMeetTypeTitle;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size the root from it, while attachToRoot false makes
        // the call return the root itself for bind; addView attaches afterwards and needs a
        // non-null parent.
        View root = inflater.inflate(2131492946, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296437;
            // Each lookup assigns id before it searches, so at the throw id holds the last lookup
            // tried, which is the one that came back null.
            CardView cdSubmit = rootView.findViewById(id);
            if (cdSubmit == null) {
                break missingId;
            }

            id = 2131296452;
            ConstraintLayout clAddressLayout = rootView.findViewById(id);
            if (clAddressLayout == null) {
                break missingId;
            }

            id = 2131296457;
            ConstraintLayout clTimeLayout = rootView.findViewById(id);
            if (clTimeLayout == null) {
                break missingId;
            }

            id = 2131296536;
            // findViewById takes its type from this assignment, so a view at this id that is not
            // an EditText throws ClassCastException instead of breaking out.
            EditText etMeetDesc = rootView.findViewById(id);
            if (etMeetDesc == null) {
                break missingId;
            }

            id = 2131296537;
            EditText etMeetTitle = rootView.findViewById(id);
            if (etMeetTitle == null) {
                break missingId;
            }

            id = 2131296605;
            RoundImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = 2131296606;
            // This lookup accepts any ImageView, while the neighbouring image lookups require
            // RoundImageView.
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
            RoundImageView ivInviteUserAvatar = rootView.findViewById(id);
            if (ivInviteUserAvatar == null) {
                break missingId;
            }

            id = 2131296640;
            RoundImageView ivMeetType = rootView.findViewById(id);
            if (ivMeetType == null) {
                break missingId;
            }

            id = 2131296792;
            RoundConstraintLayout rclSelectMeetType = rootView.findViewById(id);
            if (rclSelectMeetType == null) {
                break missingId;
            }

            // This one uses a generated R constant instead of a literal; both are plain int ids
            // and go through the same error path.
            id = R.id.scroll_layout;
            // Must be a RoundScrollerView; a plain scroll view at this id would throw
            // ClassCastException at the assignment.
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
            TextView tvLeftInvite = rootView.findViewById(id);
            if (tvLeftInvite == null) {
                break missingId;
            }

            id = 2131297048;
            TextView tvMeetAddress = rootView.findViewById(id);
            if (tvMeetAddress == null) {
                break missingId;
            }

            id = 2131297050;
            TextView tvMeetSubmit = rootView.findViewById(id);
            if (tvMeetSubmit == null) {
                break missingId;
            }

            id = 2131297051;
            TextView tvMeetTime = rootView.findViewById(id);
            if (tvMeetTime == null) {
                break missingId;
            }

            id = 2131297052;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297054;
            TextView tvMeetTypeTitle = rootView.findViewById(id);
            if (tvMeetTypeTitle == null) {
                break missingId;
            }

            id = 2131297078;
            TextView extraText3 = rootView.findViewById(id);
            if (extraText3 == null) {
                break missingId;
            }

            id = 2131297084;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                // Last lookup: getting past it means all twenty-one children exist.
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; neighbours such as the
            // five consecutive TextViews would still compile if swapped but would bind the wrong
            // views.
            return new ScrollFormBinding((RoundConstraintLayout) rootView, cdSubmit, clAddressLayout, clTimeLayout,
                    etMeetDesc, etMeetTitle, cover, coverBadge, avatar, ivInviteUserAvatar, ivMeetType,
                    rclSelectMeetType, scrollLayout, ageText, tvLeftInvite, tvMeetAddress, tvMeetSubmit, tvMeetTime,
                    subtitleText, tvMeetTypeTitle, extraText3, tvUserName);
        }
        // For example, if the first ten lookups succeed and the rclSelectMeetType lookup returns
        // null, the break skips the remaining ten and the message names that container's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
