/*
 * Draws one notification-setting row inside a FrameTextBinding. Companion.create shapes the row by
 * its place in a group, and bind fills in the title and the value text. The adapter passes the
 * ShowType ordinal as viewType, so the group decorations are applied once at creation and stay
 * with the holder through recycling. bind then picks one of two looks by item type: a value label
 * with an end drawable, or switch-style text whose color and wording follow selected.
 */
package app.setting.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ColorUtilsKt;
import app.compat.DipUtilsKt;
import app.compat.ViewUtilsKt;
import app.ui.binding.FrameTextBinding;
import app.notification.settings.SettingNotifyItemData;
import app.notification.settings.ShowType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);
    public final FrameTextBinding binding;

    public SettingViewHolder(FrameTextBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(SettingNotifyItemData item) {
        Intrinsics.checkNotNullParameter(item, "item");
        TextView title = this.binding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(title, "binding.tvTitle");
        title.setText(item.getTitle());
        // Type 1 is an on/off switch; other types show their value with an arrow.
        if (item.getType() != 1) {
            TextView content = this.binding.tvContent;
            Intrinsics.checkNotNullExpressionValue(content, "binding.tvContent");
            // Holders are shared by view type (the show type), not by item type, so one holder can
            // show both kinds of item. The end drawable set here is therefore cleared again in the
            // switch branch.
            ViewUtilsKt.setDrawableEnd(content, 2131165394);
            // Labels are keyed by the stored value (0, 2), not by position.
            content.setText(SettingNotifyItemData.companion.labelsFor(item.getType()).get(item.getSelected()));
            FrameLayout root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Value labels use the same color resource as a switch row that is on.
            content.setTextColor(ColorUtilsKt.getViewColor(root, 2131034149));
            return;
        }
        // Clears the end drawable that an earlier bind of a non-switch item may have left.
        this.binding.tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // Only selected == 1 counts as on; 0 and every other value get the off text and color.
        if (item.getSelected() == 1) {
            TextView enabledContent = this.binding.tvContent;
            FrameLayout enabledRoot = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(enabledRoot, "binding.root");
            enabledContent.setTextColor(ColorUtilsKt.getViewColor(enabledRoot, 2131034149));
            TextView enabledText = this.binding.tvContent;
            Intrinsics.checkNotNullExpressionValue(enabledText, "binding.tvContent");
            enabledText.setText("已开启");
            return;
        }
        TextView disabledContent = this.binding.tvContent;
        FrameLayout disabledRoot = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(disabledRoot, "binding.root");
        // The off state uses a color resource of its own, different from the one for the on state
        // and for value labels.
        disabledContent.setTextColor(ColorUtilsKt.getViewColor(disabledRoot, 2131034355));
        TextView disabledText = this.binding.tvContent;
        Intrinsics.checkNotNullExpressionValue(disabledText, "binding.tvContent");
        disabledText.setText("已关闭，点击开启");
    }

    public static final class Companion {
        public Companion() {
        }

        public final SettingViewHolder create(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            FrameTextBinding inflate = FrameTextBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "ItemSettingNotifiication…Inflate(), parent, false)");
            // BOTTOM shows vTop and adds 32 dp of bottom padding, TOP shows vBottom and
            // vDottedLine, CENTER shows all three, and SINGLE only adds the padding. Each branch
            // only makes views visible or adds padding, so views a branch does not name keep their
            // inflated state, and an unmatched viewType gets the plain layout.
            if (viewType == ShowType.BOTTOM.ordinal()) {
                View vTop = inflate.vTop;
                Intrinsics.checkNotNullExpressionValue(vTop, "vTop");
                vTop.setVisibility(View.VISIBLE);
                FrameLayout root = inflate.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "root");
                root.setPadding(0, 0, 0, DipUtilsKt.viewDipIntToPx(root, 32));
            } else if (viewType == ShowType.TOP.ordinal()) {
                View vBottom = inflate.vBottom;
                Intrinsics.checkNotNullExpressionValue(vBottom, "vBottom");
                vBottom.setVisibility(View.VISIBLE);
                View vDottedLine = inflate.vDottedLine;
                Intrinsics.checkNotNullExpressionValue(vDottedLine, "vDottedLine");
                vDottedLine.setVisibility(View.VISIBLE);
            } else if (viewType == ShowType.CENTER.ordinal()) {
                View vBottom = inflate.vBottom;
                Intrinsics.checkNotNullExpressionValue(vBottom, "vBottom");
                vBottom.setVisibility(View.VISIBLE);
                View vTop = inflate.vTop;
                Intrinsics.checkNotNullExpressionValue(vTop, "vTop");
                vTop.setVisibility(View.VISIBLE);
                View vDottedLine = inflate.vDottedLine;
                Intrinsics.checkNotNullExpressionValue(vDottedLine, "vDottedLine");
                vDottedLine.setVisibility(View.VISIBLE);
            } else if (viewType == ShowType.SINGLE.ordinal()) {
                FrameLayout root = inflate.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "root");
                root.setPadding(0, 0, 0, DipUtilsKt.viewDipIntToPx(root, 32));
            }
            return new SettingViewHolder(inflate);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
