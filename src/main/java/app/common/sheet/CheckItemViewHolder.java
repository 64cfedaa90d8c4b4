/*
 * Row holder for the check layout. After the base bind fills the title and icon, it hides the icon
 * and styles the row by selection. A selected row gets a coloured title and a check mark in the
 * arrow view; an unselected row gets its default colour and an empty arrow. Factory inflates the
 * check layout for BottomSheetAdapter.
 */
package app.common.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordenix.meetup.R;

import app.compat.ColorUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckItemViewHolder extends BaseSettingViewHolder {
    /**
     * Single shared factory used by BottomSheetAdapter.
     */
    public static final CheckItemViewHolder.Factory factory = new CheckItemViewHolder.Factory(null);

    @Override
    public void bind(BottomSheetItemData data, boolean isSelected) {
        super.bind(data, isSelected);
        ImageView iconView = this.getIconView();
        if (iconView != null) {
            // The icon is hidden on every bind in this layout, overriding whatever the base bind
            // loaded.
            iconView.setVisibility(View.GONE);
        }

        TextView titleView;
        ImageView arrowView;
        if (isSelected) {
            titleView = this.getTitleView();
            if (titleView != null) {
                Integer selectedColor = data != null ? data.getSelectedColor() : null;
                int color;
                // The row's selectedColor wins; without one, the theme colour looked up from the
                // item view is used.
                if (selectedColor != null) {
                    color = selectedColor;
                } else {
                    View itemView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    color = ColorUtilsKt.getViewColor(itemView, R.color.theme_color);
                }

                titleView.setTextColor(color);
            }

            arrowView = this.getArrowView();
            if (arrowView != null) {
                arrowView.setImageResource(R.drawable.icon_check_sign);
            }
        } else {
            // Both branches set the colour and the arrow so that a recycled holder does not keep a
            // previous row's styling.
            titleView = this.getTitleView();
            if (titleView != null) {
                // Black is used when data is null; otherwise the row's defaultColor applies.
                int color = -16777216;
                if (data != null) {
                    color = data.getDefaultColor();
                }

                titleView.setTextColor(color);
            }

            arrowView = this.getArrowView();
            if (arrowView != null) {
                // Resource id 0 clears the image.
                arrowView.setImageResource(0);
            }
        }

    }

    public CheckItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public static final class Factory {
        public Factory() {
        }

        public final BaseSettingViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The parent is passed only to supply layout params; the RecyclerView attaches the
            // view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_check, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new CheckItemViewHolder(view);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
