/*
 * Wraps the detail_panel layout, which has a close ImageButton, an action Button, five ImageViews
 * and several TextViews under a ConstraintLayout root. inflate produces the view tree and passes
 * it to bind. bind checks every id in order and then calls the constructor, which maps the
 * looked-up views onto fields whose names differ from the layout ids. Callers therefore reach each
 * widget only through these fields. The one-argument inflate is the variant with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;

public final class DetailPanelBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, cast to ConstraintLayout, and getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final ImageButton closeButton;
    public final Button actionButton;
    public final ImageView ivCoffer;
    public final ImageView ivDinner;
    public final ImageView ivMovie;
    public final ImageView ivSport;
    public final ImageView ivOther;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView badgeText;
    public final TextView oldPriceText;

    /**
     * Parameters are matched to fields by position, not by name. detailTitle becomes actionButton,
     * and image1 to image5 become ivCoffer, ivDinner, ivMovie, ivSport and ivOther. detailText
     * becomes titleText, footerText becomes subtitleText, hintText becomes priceText, infoText
     * becomes badgeText, and valueText becomes oldPriceText. Reordering the arguments in bind
     * would silently swap widgets between these fields.
     */
    public DetailPanelBinding(ConstraintLayout rootView, ImageButton closeButton, Button detailTitle, ImageView image1,
            ImageView image2, ImageView image3, ImageView image4, ImageView image5, TextView detailText,
            TextView nameText, TextView footerText, TextView hintText, TextView infoText, TextView valueText,
            TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.actionButton = detailTitle;
        this.ivCoffer = image1;
        this.ivDinner = image2;
        this.ivMovie = image3;
        this.ivSport = image4;
        this.ivOther = image5;
        this.titleText = detailText;
        this.subtitleText = footerText;
        this.priceText = hintText;
        this.badgeText = infoText;
        this.oldPriceText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks fourteen ids in this order: close_button, action_button, image1 to image5,
     * detail_text, name_text, footer_text, hint_text, info_text, value_text, title_text. The first
     * one missing throws NullPointerException naming it. For example, if image3 is absent, image1
     * and image2 pass, the message names image3, and the remaining ids go unchecked. Every one of
     * the fourteen, including name_text and title_text, must be present for bind to return.
     */
    public static DetailPanelBinding bind(View rootView) {
        int i = R.id.close_button;
        // ImageButton does not extend Button, so this id must be an ImageButton in detail_panel,
        // while action_button below must be a Button or subclass.
        ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.action_button;
        Button detailTitle = (Button) rootView.findViewById(R.id.action_button);
        if (detailTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.image1;
        ImageView image1 = (ImageView) rootView.findViewById(R.id.image1);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.image2;
        ImageView image2 = (ImageView) rootView.findViewById(R.id.image2);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.image3;
        ImageView image3 = (ImageView) rootView.findViewById(R.id.image3);
        if (image3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.image4;
        ImageView image4 = (ImageView) rootView.findViewById(R.id.image4);
        if (image4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.image5;
        ImageView image5 = (ImageView) rootView.findViewById(R.id.image5);
        if (image5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.detail_text;
        TextView detailText = (TextView) rootView.findViewById(R.id.detail_text);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.name_text;
        TextView nameText = (TextView) rootView.findViewById(R.id.name_text);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.footer_text;
        TextView footerText = (TextView) rootView.findViewById(R.id.footer_text);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.hint_text;
        TextView hintText = (TextView) rootView.findViewById(R.id.hint_text);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.info_text;
        TextView infoText = (TextView) rootView.findViewById(R.id.info_text);
        if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.value_text;
        TextView valueText = (TextView) rootView.findViewById(R.id.value_text);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        i = R.id.title_text;
        TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        // Argument order must follow the constructor's parameter list exactly, because the
        // constructor assigns fields by position.
        return new DetailPanelBinding((ConstraintLayout) rootView, closeButton, detailTitle, image1, image2, image3,
                image4, image5, detailText, nameText, footerText, hintText, infoText, valueText, titleText);
    }

    /**
     * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
     * The caller places it, for example as a dialog's content view.
     */
    public static DetailPanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates detached and then adds the root to parent only on request, so the returned
     * binding's root is the panel itself and never the parent. A true flag requires a non-null
     * parent.
     */
    public static DetailPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
