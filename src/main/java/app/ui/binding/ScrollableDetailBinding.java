/*
 * Gives typed access to the views of a scrollable detail screen with a LinearLayout root: buttons,
 * images, a recycler view, a long run of text views, six row layouts and three panels. bind
 * resolves thirty-three required ids, one nested branch per id, and returns the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id in
 * lookup order. inflate uses the parent only as a source of layout parameters, adds the view when
 * asked and then passes it through bind. Many field names differ from the ids they are bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundImageView;

public final class ScrollableDetailBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in bind and returned by getRoot.
     */
    public final LinearLayout rootView;
    /**
     * Bound from R.id.backButton, the first id bind checks.
     */
    public final ImageButton backButton;
    /**
     * Bound from R.id.contentFrame.
     */
    public final FrameLayout avatarLayout;
    public final Button actionButton;
    /**
     * Holds the ImageView found under R.id.coverImage. The constructor's TextView parameter of the
     * same name, found under R.id.cityText, is stored in tvCity instead.
     */
    public final ImageView hintText;
    /**
     * avatarImage, photoView and recyclerView keep the names of the ids they are bound from.
     */
    public final ImageView avatarImage;
    public final RoundImageView photoView;
    public final RecyclerView recyclerView;
    /**
     * tvName through tvHeight take, in order, the views found under titleText, subtitleText,
     * infoText, detailText, statusText, priceText, countText, dateText and timeText.
     */
    public final TextView tvName;
    public final TextView tvAge;
    public final TextView tvSummary;
    public final TextView tvSchool;
    public final TextView tvCompany;
    public final TextView tvJob;
    public final TextView tvAlbumCount;
    public final TextView tvAddress;
    public final TextView tvHeight;
    /**
     * The only AppCompatTextView field, bound from R.id.tagText. bind casts to AppCompatTextView,
     * so a plain TextView under that id fails the cast with ClassCastException.
     */
    public final AppCompatTextView tvCertification;
    /**
     * tvEmotion, tvCity and tvPercent come from descriptionText, cityText and distanceText.
     */
    public final TextView tvEmotion;
    public final TextView tvCity;
    public final TextView tvPercent;
    /**
     * The six rows keep the names of their ids, rowOne to rowSix, and are the last group bind
     * checks before the panels.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    /**
     * topPanel and bottomPanel are ConstraintLayouts, while the panel between them is a
     * LinearLayout.
     */
    public final ConstraintLayout topPanel;
    /**
     * Bound from R.id.midPanel.
     */
    public final LinearLayout middlePanel;
    public final ConstraintLayout bottomPanel;

    // Every view of the layout is passed in; those without a field are not kept.
    public ScrollableDetailBinding(LinearLayout rootView, ImageButton backButton, FrameLayout contentFrame, Button actionButton, ImageView coverImage, ImageView avatarImage, RoundImageView photoView, RecyclerView recyclerView, TextView itemCaptionText, ImageView itemCoverView, TextView itemNameText, NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextView infoText, TextView detailText, TextView statusText, TextView priceText, TextView countText, TextView dateText, TextView timeText, AppCompatTextView tagText, TextView descriptionText, TextView hintText, TextView footerText, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, ConstraintLayout topPanel, LinearLayout middlePanel, ConstraintLayout bottomPanel) {
        // Parameters are positional, and most share the TextView type, so a swapped argument would
        // compile but bind the wrong view. The call at the end of bind gives the order that
        // matches the ids.
        this.rootView = rootView;
        this.backButton = backButton;
        // The FrameLayout found under contentFrame is kept as avatarLayout.
        this.avatarLayout = contentFrame;
        this.actionButton = actionButton;
        // The coverImage argument, an ImageView, goes to the field hintText.
        this.hintText = coverImage;
        this.avatarImage = avatarImage;
        this.photoView = photoView;
        this.recyclerView = recyclerView;
        this.tvName = titleText;
        this.tvAge = subtitleText;
        this.tvSummary = infoText;
        this.tvSchool = detailText;
        this.tvCompany = statusText;
        this.tvJob = priceText;
        this.tvAlbumCount = countText;
        this.tvAddress = dateText;
        this.tvHeight = timeText;
        this.tvCertification = tagText;
        this.tvEmotion = descriptionText;
        // The TextView parameter hintText, found under cityText, goes to tvCity.
        this.tvCity = hintText;
        this.tvPercent = footerText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
    }

    /**
     * Each lookup sits inside the branch of the one before, so lookups stop at the first null and
     * nothing after it is searched. For example, if cityText is missing, the twenty-two lookups
     * before it succeed and id is set to R.id.cityText. findViewById then returns null, every
     * enclosing if is left without a return, and the throw reports cityText.
     */
    public static ScrollableDetailBinding bind(View view) {
        // id holds the view looked up last, so a missing one can be named in the error
        int id = R.id.backButton;
        // findViewById covers the root and every descendant, so views at any depth under the root
        // are found from here.
        ImageButton backButton = (ImageButton) view.findViewById(R.id.backButton);
        if (backButton != null) {
            id = R.id.contentFrame;
            FrameLayout contentFrame = (FrameLayout) view.findViewById(R.id.contentFrame);
            if (contentFrame != null) {
                id = R.id.actionButton;
                Button actionButton = (Button) view.findViewById(R.id.actionButton);
                if (actionButton != null) {
                    id = R.id.coverImage;
                    ImageView coverImage = (ImageView) view.findViewById(R.id.coverImage);
                    if (coverImage != null) {
                        id = R.id.avatarImage;
                        ImageView avatarImage = (ImageView) view.findViewById(R.id.avatarImage);
                        if (avatarImage != null) {
                            id = R.id.photoView;
                            RoundImageView photoView = (RoundImageView) view.findViewById(R.id.photoView);
                            if (photoView != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                if (recyclerView != null) {
                                    id = R.id.itemCaptionText;
                                    // itemCaptionText, itemCoverView and itemNameText are
                                    // required, and a layout lacking any of them fails to bind.
                                    TextView itemCaptionText = (TextView) view.findViewById(R.id.itemCaptionText);
                                    if (itemCaptionText != null) {
                                        id = R.id.itemCoverView;
                                        ImageView itemCoverView = (ImageView) view.findViewById(R.id.itemCoverView);
                                        if (itemCoverView != null) {
                                            id = R.id.itemNameText;
                                            TextView itemNameText = (TextView) view.findViewById(R.id.itemNameText);
                                            if (itemNameText != null) {
                                                id = R.id.scrollView;
                                                // The scroll view is checked like any other id, so a
                                                // layout without it fails even though no field
                                                // refers to it.
                                                NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
                                                if (scrollView != null) {
                                                    id = R.id.titleText;
                                                    // From here through distanceText come the fourteen
                                                    // text views that feed the tv fields.
                                                    TextView titleText = (TextView) view.findViewById(R.id.titleText);
                                                    if (titleText != null) {
                                                        id = R.id.subtitleText;
                                                        TextView subtitleText = (TextView) view.findViewById(R.id.subtitleText);
                                                        if (subtitleText != null) {
                                                            id = R.id.infoText;
                                                            TextView infoText = (TextView) view.findViewById(R.id.infoText);
                                                            if (infoText != null) {
                                                                id = R.id.detailText;
                                                                TextView detailText = (TextView) view.findViewById(R.id.detailText);
                                                                if (detailText != null) {
                                                                    id = R.id.statusText;
                                                                    TextView statusText = (TextView) view.findViewById(R.id.statusText);
                                                                    if (statusText != null) {
                                                                        id = R.id.priceText;
                                                                        TextView priceText = (TextView) view.findViewById(R.id.priceText);
                                                                        if (priceText != null) {
                                                                            id = R.id.countText;
                                                                            TextView countText = (TextView) view.findViewById(R.id.countText);
                                                                            if (countText != null) {
                                                                                id = R.id.dateText;
                                                                                TextView dateText = (TextView) view.findViewById(R.id.dateText);
                                                                                if (dateText != null) {
                                                                                    id = R.id.timeText;
                                                                                    TextView timeText = (TextView) view.findViewById(R.id.timeText);
                                                                                    if (timeText != null) {
                                                                                        id = R.id.tagText;
                                                                                        // Cast to AppCompatTextView rather than TextView,
                                                                                        // matching the tvCertification field type.
                                                                                        AppCompatTextView tagText = (AppCompatTextView) view.findViewById(R.id.tagText);
                                                                                        if (tagText != null) {
                                                                                            id = R.id.descriptionText;
                                                                                            TextView descriptionText = (TextView) view.findViewById(R.id.descriptionText);
                                                                                            if (descriptionText != null) {
                                                                                                id = R.id.cityText;
                                                                                                // Found under R.id.cityText; this local is named
                                                                                                // hintText but becomes tvCity.
                                                                                                TextView hintText = (TextView) view.findViewById(R.id.cityText);
                                                                                                if (hintText != null) {
                                                                                                    id = R.id.distanceText;
                                                                                                    // Found under R.id.distanceText and stored as
                                                                                                    // tvPercent.
                                                                                                    TextView footerText = (TextView) view.findViewById(R.id.distanceText);
                                                                                                    if (footerText != null) {
                                                                                                        id = R.id.rowOne;
                                                                                                        // The row lookups run in numeric order, so with
                                                                                                        // rowThree and rowFive both missing, only rowThree
                                                                                                        // is reported.
                                                                                                        LinearLayout rowOne = (LinearLayout) view.findViewById(R.id.rowOne);
                                                                                                        if (rowOne != null) {
                                                                                                            id = R.id.rowTwo;
                                                                                                            LinearLayout rowTwo = (LinearLayout) view.findViewById(R.id.rowTwo);
                                                                                                            if (rowTwo != null) {
                                                                                                                id = R.id.rowThree;
                                                                                                                LinearLayout rowThree = (LinearLayout) view.findViewById(R.id.rowThree);
                                                                                                                if (rowThree != null) {
                                                                                                                    id = R.id.rowFour;
                                                                                                                    LinearLayout rowFour = (LinearLayout) view.findViewById(R.id.rowFour);
                                                                                                                    if (rowFour != null) {
                                                                                                                        id = R.id.rowFive;
                                                                                                                        LinearLayout rowFive = (LinearLayout) view.findViewById(R.id.rowFive);
                                                                                                                        if (rowFive != null) {
                                                                                                                            id = R.id.rowSix;
                                                                                                                            LinearLayout rowSix = (LinearLayout) view.findViewById(R.id.rowSix);
                                                                                                                            if (rowSix != null) {
                                                                                                                                id = R.id.topPanel;
                                                                                                                                ConstraintLayout topPanel = (ConstraintLayout) view.findViewById(R.id.topPanel);
                                                                                                                                if (topPanel != null) {
                                                                                                                                    id = R.id.midPanel;
                                                                                                                                    // The id is midPanel while the local and the field
                                                                                                                                    // are middlePanel.
                                                                                                                                    LinearLayout middlePanel = (LinearLayout) view.findViewById(R.id.midPanel);
                                                                                                                                    if (middlePanel != null) {
                                                                                                                                        id = R.id.bottomPanel;
                                                                                                                                        ConstraintLayout bottomPanel = (ConstraintLayout) view.findViewById(R.id.bottomPanel);
                                                                                                                                        // The last lookup; reaching the return below means
                                                                                                                                        // all thirty-three views were found.
                                                                                                                                        if (bottomPanel != null) {
                                                                                                                                            // The root is cast to LinearLayout. A different root
                                                                                                                                            // type throws ClassCastException here, only after
                                                                                                                                            // every lookup has succeeded.
                                                                                                                                            return new ScrollableDetailBinding((LinearLayout) view, backButton, contentFrame, actionButton, coverImage, avatarImage, photoView, recyclerView, itemCaptionText, itemCoverView, itemNameText, scrollView, titleText, subtitleText, infoText, detailText, statusText, priceText, countText, dateText, timeText, tagText, descriptionText, hintText, footerText, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, topPanel, middlePanel, bottomPanel);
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
        // Reached only when some lookup returned null. getResourceName gives the full
        // package:type/entry name of the last id tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Uses no parent, so no layout parameters are taken from one and nothing is attached.
     */
    public static ScrollableDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ScrollableDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach is false even when attachToParent is true, because inflate with attach true would
        // return the parent rather than the layout root, and bind would then cast and search the
        // wrong view.
        View view = layoutInflater.inflate(R.layout.layout_scrollable_detail, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Typed as LinearLayout so callers can use it without a cast.
        return this.rootView;
    }
}
