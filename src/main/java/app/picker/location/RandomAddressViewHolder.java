/*
 * Binds a row for an address without a geo point: name and address texts, an icon and a select
 * mark, styled by one selected flag. Both branches of bind set the same colours, alpha and
 * visibility, so a recycled holder never keeps the previous row's state.
 */
package app.picker.location;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.data.Address;

import app.compat.ColorUtilsKt;
import app.compat.ViewUtilsKt;
import app.ui.binding.CompactUserBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RandomAddressViewHolder extends RecyclerView.ViewHolder {
    public final CompactUserBinding binding;
    public static final Companion Companion = new Companion(null);

    public RandomAddressViewHolder(CompactUserBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * AddressListAdapter calls this for type-1 rows, with selected true when the row is at the
     * adapter's selectedPosition.
     */
    public final void bind(Address address, boolean selected) {
        TextView textView = this.binding.tvPoiName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvPoiName");
        // A null address clears both texts. This row shows no distance.
        textView.setText(address != null ? address.getPoiName() : null);
        TextView textView2 = this.binding.tvAddress;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvAddress");
        textView2.setText(address != null ? address.getPoiAddress() : null);
        if (selected) {
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // When selected, one colour resolved through the item view tints the name, icon and
            // address, and the address is dimmed to 70% alpha.
            int viewColor = ColorUtilsKt.getViewColor(view, 2131034355);
            this.binding.tvPoiName.setTextColor(viewColor);
            this.binding.iconView.setColorFilter(viewColor);
            this.binding.tvAddress.setTextColor(viewColor);
            TextView textView3 = this.binding.tvAddress;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvAddress");
            textView3.setAlpha(0.7f);
            ImageView imageView = this.binding.ivIvSelect;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivIvSelect");
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        TextView textView4 = this.binding.tvPoiName;
        View view2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        // When unselected, the name and icon each take their own colour and the address takes a
        // third. Its alpha returns to 1 so a previously selected holder is not left dimmed.
        textView4.setTextColor(ContextCompat.getColor(view2.getContext(), 2131034161));
        ImageView imageView2 = this.binding.iconView;
        View view3 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view3, "itemView");
        imageView2.setColorFilter(ContextCompat.getColor(view3.getContext(), 2131034242));
        TextView textView5 = this.binding.tvAddress;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvAddress");
        textView5.setAlpha(1.0f);
        TextView textView6 = this.binding.tvAddress;
        View view4 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view4, "itemView");
        textView6.setTextColor(ColorUtilsKt.getViewColor(view4, 2131034155));
        ImageView imageView3 = this.binding.ivIvSelect;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.ivIvSelect");
        // INVISIBLE keeps the select icon's space, so the text does not shift between states.
        imageView3.setVisibility(View.INVISIBLE);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        public final RandomAddressViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The row is inflated without being attached, because RecyclerView adds it to the
            // parent itself.
            CompactUserBinding inflate = CompactUserBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "ItemLocationRandomLayout\u2026Inflate(), parent, false)");
            return new RandomAddressViewHolder(inflate);
        }
    }
}
