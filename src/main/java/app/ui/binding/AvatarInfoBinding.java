/*
 * Looks up the views of the avatar info layout once and keeps them as typed public fields beside a
 * ConstraintLayout root. Callers either use inflate, which builds the layout and then calls bind,
 * or pass an already inflated view straight to bind. Both paths go through the same checks. bind
 * throws a NullPointerException naming the first required id it cannot find.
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

public final class AvatarInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView primaryImage;
    public final TextView tvTitle;
    public final TextView tvContent;

    /**
     * The nameText and detailText arguments are stored as tvTitle and tvContent.
     */
    public AvatarInfoBinding(ConstraintLayout rootView, ImageView headerImage, ImageView primaryImage, TextView nameText, TextView detailText) {
        this.rootView = rootView;
        this.primaryImage = primaryImage;
        this.tvTitle = nameText;
        this.tvContent = detailText;
    }

    /**
     * The four ids are checked in the order headerImage, primaryImage, nameText, secondText, and
     * id moves to each one just before its lookup. For example, if nameText is absent, id is
     * R.id.nameText when the throw runs and secondText is never searched.
     */
    public static AvatarInfoBinding bind(View view) {
        int id = R.id.headerImage;
        ImageView headerImage = (ImageView) view.findViewById(R.id.headerImage);
        if (headerImage != null) {
            id = R.id.primaryImage;
            ImageView primaryImage = (ImageView) view.findViewById(R.id.primaryImage);
            if (primaryImage != null) {
                id = R.id.nameText;
                TextView nameText = (TextView) view.findViewById(R.id.nameText);
                if (nameText != null) {
                    id = R.id.secondText;
                    TextView detailText = (TextView) view.findViewById(R.id.secondText);
                    if (detailText != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type fails here with ClassCastException even when all four views were
                        // found.
                        return new AvatarInfoBinding((ConstraintLayout) view, headerImage, primaryImage, nameText, detailText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AvatarInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach stays false so that inflate returns the layout root rather than the parent, which
        // is what bind must cast and search. The parent still supplies layout parameters, and
        // viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.layout_avatar_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
