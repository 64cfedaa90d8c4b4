/*
 * Row holder for the text layout. It keeps the title and icon from the base bind and sets the
 * title to the row's default colour, ignoring selection, so these rows never show a highlight or
 * check mark. Its factory inflates the same check-item layout used by CheckItemViewHolder.
 */
package app.common.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordenix.meetup.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextItemViewHolder extends BaseSettingViewHolder {
    public static final TextItemViewHolder.Factory factory = new TextItemViewHolder.Factory(null);

    @Override
    public void bind(BottomSheetItemData data, boolean isSelected) {
        super.bind(data, isSelected);
        TextView titleView = this.getTitleView();
        if (titleView != null) {
            // Falls back to black for null data. Setting the colour on every bind resets a
            // recycled view's colour.
            titleView.setTextColor(data != null ? data.getDefaultColor() : -16777216);
        }

    }

    public TextItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public static final class Factory {
        public Factory() {
        }

        public final BaseSettingViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_check, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new TextItemViewHolder(view);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
