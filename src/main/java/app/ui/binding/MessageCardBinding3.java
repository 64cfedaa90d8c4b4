/*
 * Holds typed references to the views of a message card whose root is a MessageCardView: five
 * circular avatars, six image badges, four text views and an inner ConstraintLayout. bind walks
 * seventeen required ids in a fixed nested order and builds the binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id. inflate creates
 * the layout, optionally adds it to a parent and then goes through bind, so both entry points
 * apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.MessageCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageCardBinding3 implements ViewBinding {
    /**
     * The inflated card itself, cast to MessageCardView in bind and returned by getRoot.
     */
    public final MessageCardView rootView;
    /**
     * Bound from R.id.avatarImage, the first id bind checks.
     */
    public final CircleImageView avatarOne;
    public final CircleImageView avatarTwo;
    /**
     * Each badge lookup sits between the avatar lookups in bind, so the badges and avatars are
     * checked in alternating order.
     */
    public final ImageView badgeOne;
    public final CircleImageView avatarThree;
    public final ImageView badgeTwo;
    public final CircleImageView avatarFour;
    public final ImageView badgeThree;
    public final CircleImageView avatarFive;
    public final ImageView badgeFour;
    public final ImageView badgeFive;
    /**
     * Bound from R.id.primaryImage, not from an id named after a badge.
     */
    public final ImageView badgeSix;
    /**
     * titleText, subtitleText, timeText and countText are bound from nameText, messageText,
     * sentTimeText and secondText.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView countText;
    /**
     * The last id bind checks, so it is searched only after all sixteen other views were found.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Arguments are positional and must follow the order of bind's call. Runs of the same type,
     * such as the CircleImageView and ImageView parameters, would still compile if swapped but
     * would bind the wrong views.
     */
    public MessageCardBinding3(MessageCardView rootView, CircleImageView avatarOne, CircleImageView avatarTwo, ImageView badgeOne, CircleImageView avatarThree, ImageView badgeTwo, CircleImageView avatarFour, ImageView badgeThree, CircleImageView avatarFive, ImageView badgeFour, ImageView badgeFive, ImageView badgeSix, TextView titleText, TextView subtitleText, TextView tagText, TextView timeText, TextView countText, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.badgeOne = badgeOne;
        this.avatarThree = avatarThree;
        this.badgeTwo = badgeTwo;
        this.avatarFour = avatarFour;
        this.badgeThree = badgeThree;
        this.avatarFive = avatarFive;
        this.badgeFour = badgeFour;
        this.badgeFive = badgeFive;
        this.badgeSix = badgeSix;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.contentLayout = contentLayout;
    }

    /**
     * A lookup runs only when all earlier ones succeeded, so the nesting order decides which id is
     * reported. For example, with avatarImage, avatarTwo and badgeOne found but avatarThree
     * absent, id was set to R.id.avatarThree just before that lookup returned null. Every
     * remaining branch is then skipped and control falls to the throw with that id.
     */
    public static MessageCardBinding3 bind(View view) {
        // id holds the view looked up last, so a missing one can be named in the error
        int id = R.id.avatarImage;
        // findViewById covers the root and all its descendants, so these views may sit at any
        // depth inside the card.
        CircleImageView avatarOne = (CircleImageView) view.findViewById(R.id.avatarImage);
        if (avatarOne != null) {
            id = R.id.avatarTwo;
            CircleImageView avatarTwo = (CircleImageView) view.findViewById(R.id.avatarTwo);
            if (avatarTwo != null) {
                id = R.id.badgeOne;
                ImageView badgeOne = (ImageView) view.findViewById(R.id.badgeOne);
                if (badgeOne != null) {
                    id = R.id.avatarThree;
                    CircleImageView avatarThree = (CircleImageView) view.findViewById(R.id.avatarThree);
                    if (avatarThree != null) {
                        id = R.id.badgeTwo;
                        ImageView badgeTwo = (ImageView) view.findViewById(R.id.badgeTwo);
                        if (badgeTwo != null) {
                            id = R.id.avatarFour;
                            CircleImageView avatarFour = (CircleImageView) view.findViewById(R.id.avatarFour);
                            if (avatarFour != null) {
                                id = R.id.badgeThree;
                                ImageView badgeThree = (ImageView) view.findViewById(R.id.badgeThree);
                                if (badgeThree != null) {
                                    id = R.id.avatarFive;
                                    CircleImageView avatarFive = (CircleImageView) view.findViewById(R.id.avatarFive);
                                    if (avatarFive != null) {
                                        id = R.id.badgeFour;
                                        ImageView badgeFour = (ImageView) view.findViewById(R.id.badgeFour);
                                        if (badgeFour != null) {
                                            id = R.id.badgeFive;
                                            ImageView badgeFive = (ImageView) view.findViewById(R.id.badgeFive);
                                            if (badgeFive != null) {
                                                id = R.id.primaryImage;
                                                ImageView badgeSix = (ImageView) view.findViewById(R.id.primaryImage);
                                                if (badgeSix != null) {
                                                    id = R.id.nameText;
                                                    TextView titleText = (TextView) view.findViewById(R.id.nameText);
                                                    if (titleText != null) {
                                                        id = R.id.messageText;
                                                        TextView subtitleText = (TextView) view.findViewById(R.id.messageText);
                                                        if (subtitleText != null) {
                                                            id = R.id.tagText;
                                                            // tagText is required like every other view here; a
                                                            // card without it fails to bind.
                                                            TextView tagText = (TextView) view.findViewById(R.id.tagText);
                                                            if (tagText != null) {
                                                                id = R.id.sentTimeText;
                                                                TextView timeText = (TextView) view.findViewById(R.id.sentTimeText);
                                                                if (timeText != null) {
                                                                    id = R.id.secondText;
                                                                    TextView countText = (TextView) view.findViewById(R.id.secondText);
                                                                    if (countText != null) {
                                                                        id = R.id.contentLayout;
                                                                        ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(R.id.contentLayout);
                                                                        if (contentLayout != null) {
                                                                            // The root is cast to MessageCardView. A layout with
                                                                            // a different root type fails here with
                                                                            // ClassCastException, even after every child lookup
                                                                            // succeeded.
                                                                            return new MessageCardBinding3((MessageCardView) view, avatarOne, avatarTwo, badgeOne, avatarThree, badgeTwo, avatarFour, badgeThree, avatarFive, badgeFour, badgeFive, badgeSix, titleText, subtitleText, tagText, timeText, countText, contentLayout);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full package:type/entry name, which makes the message readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MessageCardBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach stays false even when attachToParent is true, because inflate with attach true
        // returns the parent, and bind would then cast and search the wrong view. Passing
        // viewGroup still lets the parent supply layout parameters.
        View view = layoutInflater.inflate(R.layout.layout_message_card_3, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null on this path.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public MessageCardView getRoot() {
        // Typed as MessageCardView so callers can reach the card's own methods without a cast.
        return this.rootView;
    }
}
