/*
 * Binds a FrameLayout-rooted item holding two images, a circular avatar, a rounded badge layout
 * and several text views. The only inflate overload takes a parent, so callers supply the parent
 * used for layout params. bind looks up nine children in a fixed order and stops at the first one
 * missing, so only a complete hierarchy yields a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.ui.widget.round.RoundLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ConversationItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvTime;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView tvLocationAddress;
    public final CircleImageView avatar;
    public final TextView tvMeetTitle;
    public final TextView tvMeetContent;

    /**
     * Argument order follows the lookup order in bind, which differs from the field declaration
     * order, so positional callers must match this signature.
     */
    public ConversationItemBinding(FrameLayout rootView, ImageView firstImage,
            ImageView secondImage, CircleImageView avatar, RoundLinearLayout badgeLayout,
            TextView tvLocationAddress, TextView extraText, TextView tvMeetContent, TextView tvMeetTitle,
            TextView tvTime) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.avatar = avatar;
        this.tvLocationAddress = tvLocationAddress;
        this.tvMeetContent = tvMeetContent;
        this.tvMeetTitle = tvMeetTitle;
        this.tvTime = tvTime;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ConversationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params and returns the item root; attaching
        // happens below only when requested, and parent must then be non-null.
        View root = inflater.inflate(2131493013, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConversationItemBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup exit with one break, and id keeps the value
        // last assigned, so the message names the first missing view. For example, if the avatar
        // is absent, both image lookups succeed and the exception reports the avatar's id.
        missingId: {
            id = 2131296621;
            ImageView firstImage = (ImageView) rootView.findViewById(id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131296640;
            ImageView secondImage = (ImageView) rootView.findViewById(id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131296657;
            CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            // Casts like this throw ClassCastException if the view with this id has another type,
            // which is reported differently from a missing view.
            id = 2131296793;
            RoundLinearLayout badgeOuter = (RoundLinearLayout) rootView.findViewById(id);
            if (badgeOuter == null) {
                break missingId;
            }

            id = 2131297046;
            TextView tvLocationAddress = (TextView) rootView.findViewById(id);
            if (tvLocationAddress == null) {
                break missingId;
            }

            id = 2131297047;
            TextView extraText = (TextView) rootView.findViewById(id);
            if (extraText == null) {
                break missingId;
            }

            id = 2131297049;
            TextView tvMeetContent = (TextView) rootView.findViewById(id);
            if (tvMeetContent == null) {
                break missingId;
            }

            id = 2131297052;
            TextView tvMeetTitle = (TextView) rootView.findViewById(id);
            if (tvMeetTitle == null) {
                break missingId;
            }

            id = 2131297079;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so the layout's top-level view must be a
            // FrameLayout.
            return new ConversationItemBinding((FrameLayout) rootView, firstImage, secondImage,
                    avatar, badgeOuter, tvLocationAddress, extraText, tvMeetContent, tvMeetTitle, tvTime);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
