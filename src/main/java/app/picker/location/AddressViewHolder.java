/*
 * Binds one address row that has a geo point: name, address and distance texts, a select icon, and
 * a background and colour scheme chosen by two flags. bind sets each of these properties in both
 * branches, because a recycled holder keeps whatever the previous row left on it.
 */
package app.picker.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.data.Address;

import app.ui.binding.UserCardBinding;
import app.compat.ColorUtilsKt;
import app.compat.ViewUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public final UserCardBinding binding;
    public static final Companion Companion = new Companion(null);

    public AddressViewHolder(UserCardBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * A null address blanks all three texts.
     */
    public final void bind(Address address, boolean selected, boolean afterRandomItem) {
        TextView textView = this.binding.tvPoiName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvPoiName");
        textView.setText(address != null ? address.getPoiName() : null);
        TextView textView2 = this.binding.tvAddress;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvAddress");
        textView2.setText(address != null ? address.getPoiAddress() : null);
        TextView textView3 = this.binding.tvDistance;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvDistance");
        textView3.setText(address != null ? address.getShowDistance() : null);
        ImageView imageView = this.binding.ivIvSelect;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivIvSelect");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the icon's space stays reserved when the
        // row is not selected.
        imageView.setVisibility(selected ? 0 : 4);
        // A row right after a leading random row gets a drawable background. Other rows get -1,
        // opaque white, which also resets a recycled row.
        if (afterRandomItem) {
            this.binding.getRoot().setBackgroundResource(2131165669);
        } else {
            this.binding.getRoot().setBackgroundColor(-1);
        }
        if (selected) {
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // One colour tints all three texts and the icon, and the address is also dimmed to 70%
            // alpha.
            int color = ColorUtilsKt.getColor(context, 2131034355);
            this.binding.tvPoiName.setTextColor(color);
            this.binding.tvAddress.setTextColor(color);
            TextView textView4 = this.binding.tvAddress;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvAddress");
            textView4.setAlpha(0.7f);
            this.binding.tvDistance.setTextColor(color);
            this.binding.iconView.setColorFilter(color);
            return;
        }
        // Unselected rows show the name in opaque black and the other texts and the icon in a
        // second colour. Alpha is restored to 1 so a row that was selected before does not stay
        // dimmed.
        this.binding.tvPoiName.setTextColor(-16777216);
        TextView textView5 = this.binding.tvAddress;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvAddress");
        textView5.setAlpha(1.0f);
        View view2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        Context context2 = view2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        int color2 = ColorUtilsKt.getColor(context2, 2131034155);
        this.binding.tvDistance.setTextColor(color2);
        this.binding.tvAddress.setTextColor(color2);
        this.binding.iconView.setColorFilter(color2);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        public final AddressViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The row is inflated without being attached, because RecyclerView attaches it itself.
            UserCardBinding inflate = UserCardBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "ItemLocationLayoutBindin\u2026Inflate(), parent, false)");
            return new AddressViewHolder(inflate);
        }
    }
}
