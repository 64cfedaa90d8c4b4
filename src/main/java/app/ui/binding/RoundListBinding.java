/*
 * Binds the common_round_list layout under a LinearLayout root, keeping an icon, a
 * RoundRecycleView, a progress bar and a text view as fields. bind checks six ids in order and
 * throws a NullPointerException naming the first missing one, so moreLayout and view_more must
 * also be present for binding to succeed. The single-argument inflate passes no parent and does
 * not attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundConstraintLayout;
import com.dordenix.meetup.ui.widget.round.RoundRecycleView;

public final class RoundListBinding implements ViewBinding {
    /**
     * Set from R.id.imageView.
     */
    public final ImageView ivIcon;
    /**
     * Set from R.id.progress_bar.
     */
    public final ProgressBar loading;
    public final RoundRecycleView recyclerView;
    public final LinearLayout rootView;
    /**
     * Set from R.id.text_title.
     */
    public final TextView tvContent;

    public RoundListBinding(LinearLayout linearLayout, ImageView imageView2, RoundConstraintLayout roundConstraintLayout, ProgressBar progressBar2, RoundRecycleView roundRecycleView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.ivIcon = imageView2;
        this.loading = progressBar2;
        this.recyclerView = roundRecycleView;
        this.tvContent = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RoundListBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not applied as LayoutParams until the
        // caller adds the view somewhere.
        return inflate(layoutInflater, null, false);
    }

    public static RoundListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.common_round_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RoundListBinding bind(View view) {
        int i2 = R.id.imageView;
        ImageView imageView2 = (ImageView) view.findViewById(i2);
        if (imageView2 != null) {
            i2 = R.id.moreLayout;
            // moreLayout must be a RoundConstraintLayout; a different type throws
            // ClassCastException instead of the NullPointerException below.
            RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) view.findViewById(i2);
            if (roundConstraintLayout != null) {
                i2 = R.id.progress_bar;
                ProgressBar progressBar2 = (ProgressBar) view.findViewById(i2);
                if (progressBar2 != null) {
                    i2 = R.id.recycleView;
                    RoundRecycleView roundRecycleView = (RoundRecycleView) view.findViewById(i2);
                    if (roundRecycleView != null) {
                        i2 = R.id.text_title;
                        TextView textView = (TextView) view.findViewById(i2);
                        if (textView != null) {
                            i2 = R.id.view_more;
                            TextView textView2 = (TextView) view.findViewById(i2);
                            if (textView2 != null) {
                                return new RoundListBinding((LinearLayout) view, imageView2, roundConstraintLayout, progressBar2, roundRecycleView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, with imageView and moreLayout present but progress_bar absent, i2 was last
        // set to R.id.progress_bar, and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
