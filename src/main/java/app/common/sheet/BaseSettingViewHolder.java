/*
 * Base holder for bottom-sheet rows. It looks up the title, arrow and icon views once in the
 * constructor, then fills the title and icon from a BottomSheetItemData in bind. Subclasses extend
 * bind to apply selection styling.
 */
package app.common.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordenix.meetup.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSettingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each view may be null if the inflated layout lacks that id, which is why every use checks
     * for null first.
     */
    public final TextView titleView;
    public final ImageView arrowView;
    public final ImageView iconView;

    // Shows the title and, when the item has one, its icon (resource first, else URL)
    public void bind(BottomSheetItemData data, boolean isSelected){
        // isSelected is not read here; subclasses use it after calling this method.
        TextView title = titleView;
        if (title != null) title.setText(data != null ? data.getTitle() : null);
        ImageView icon = iconView;
        if (icon != null) {
            // An icon resource takes priority, and the URL is consulted only when iconRes is null.
            // For example, a row with iconRes 5 and a URL loads the resource.
            Object iconSource = null;
            if (data != null)
                iconSource = data.getIconRes();
            if (iconSource == null && data != null)
                iconSource = data.getIconUrl();

            // With neither source, or with null data, the icon is hidden, which also clears a
            // previous row's icon on a recycled holder.
            if (iconSource == null) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                // Glide accepts both an Integer resource and a String URL, so the same call serves
                // either source.
                Intrinsics.checkNotNullExpressionValue(Glide.with(itemView).load(iconSource).into(iconView), "Glide.with(itemView).load(data).into(ivIcon)");
            }
        }
    }

    public final ImageView getArrowView() {
        return arrowView;
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public BaseSettingViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        titleView = itemView.findViewById(R.id.tv_title);
        arrowView = itemView.findViewById(R.id.iv_arrow);
        iconView = itemView.findViewById(R.id.iv_icon);
    }
}
