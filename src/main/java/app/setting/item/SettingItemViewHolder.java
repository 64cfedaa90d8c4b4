/*
 * RecyclerView holder for one settings row, backed by an ActionBarBinding2. The Factory sets up
 * the row's line decoration and padding once per holder, reading the view type as a ShowType
 * ordinal. bind then fills the text, leading icon and text colour from a SettingItemData. Because
 * decoration is applied only at creation, rows rely on RecyclerView reusing a holder only for the
 * same view type.
 */
package app.setting.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.ui.widget.round.RoundTextView;

import app.ui.binding.ActionBarBinding2;
import app.compat.DipUtilsKt;
import app.compat.ViewUtilsKt;
import app.notification.settings.SettingItemData;
import app.notification.settings.ShowType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItemViewHolder extends RecyclerView.ViewHolder {

    public static final Factory factory = new Factory(null);
    /**
     * All row views are reached through this binding.
     */
    public final ActionBarBinding2 binding;

    public SettingItemViewHolder(ActionBarBinding2 binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(SettingItemData itemData) {
        Intrinsics.checkNotNullParameter(itemData, "itemData");
        TextView nameView = binding.tvName;
        Intrinsics.checkNotNullExpressionValue(nameView, "binding.tvName");
        nameView.setText(itemData.getTitle());
        // The icon is set as a start drawable on the same tvName text view rather than on a
        // separate image view.
        RoundTextView iconView = binding.tvName;
        Intrinsics.checkNotNullExpressionValue(iconView, "binding.tvName");
        ViewUtilsKt.setDrawableStart(iconView, itemData.getIcon());
        TextView colorView = binding.tvName;
        Integer textColor = itemData.getTextColor();
        int color;
        // A null textColor falls back to black. The colour is set on every bind so a recycled
        // holder does not keep the previous row's colour.
        if (textColor != null) {
            color = textColor;
        } else {
            color =  -16777216;
        }

        colorView.setTextColor(color);
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // Shows the connecting lines and bottom padding that fit the item's place in its group
        public final SettingItemViewHolder create(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            ActionBarBinding2 binding = ActionBarBinding2.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "ItemSettingLayoutBinding\u2026Inflate(), parent, false)");
            // BOTTOM shows only the top line and adds bottom padding.
            if (viewType == ShowType.BOTTOM.ordinal()) {
                View topLine = binding.vTop;
                Intrinsics.checkNotNullExpressionValue(topLine, "vTop");
                topLine.setVisibility(View.VISIBLE);
                FrameLayout root = binding.getRoot();
                FrameLayout rootView = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "root");
                // setPadding replaces all four sides, so any left, top or right padding from the
                // layout becomes 0; the bottom gets 32 converted through
                // DipUtilsKt.viewDipIntToPx.
                root.setPadding(0, 0, 0, DipUtilsKt.viewDipIntToPx(rootView, 32));
            } else if (viewType == ShowType.TOP.ordinal()) {
                // TOP shows the bottom line and the dotted line but no top line.
                View bottomLine = binding.vBottom;
                Intrinsics.checkNotNullExpressionValue(bottomLine, "vBottom");
                bottomLine.setVisibility(View.VISIBLE);
                View dottedLine = binding.vDottedLine;
                Intrinsics.checkNotNullExpressionValue(dottedLine, "vDottedLine");
                dottedLine.setVisibility(View.VISIBLE);
            } else if (viewType == ShowType.CENTER.ordinal()) {
                // CENTER shows the top line, the bottom line and the dotted line.
                View bottomLine = binding.vBottom;
                Intrinsics.checkNotNullExpressionValue(bottomLine, "vBottom");
                bottomLine.setVisibility(View.VISIBLE);
                View topLine = binding.vTop;
                Intrinsics.checkNotNullExpressionValue(topLine, "vTop");
                topLine.setVisibility(View.VISIBLE);
                View dottedLine = binding.vDottedLine;
                Intrinsics.checkNotNullExpressionValue(dottedLine, "vDottedLine");
                dottedLine.setVisibility(View.VISIBLE);
            } else if (viewType == ShowType.SINGLE.ordinal()) {
                // SINGLE shows no lines and only adds the bottom padding.
                FrameLayout root = binding.getRoot();
                FrameLayout rootView = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "root");
                root.setPadding(0, 0, 0, DipUtilsKt.viewDipIntToPx(rootView, 32));
            }

            // Any other view type keeps the layout's own defaults.
            return new SettingItemViewHolder(binding);
        }
    }
}
