/*
 * Holds one city row built from an inflated RoundImageItemBinding. The adapter makes each holder
 * through Companion.create, and bind writes the city name into the row's text view.
 */
package app.city.select;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ViewUtilsKt;
import app.ui.binding.RoundImageItemBinding;
import address.city.City;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);
    public final RoundImageItemBinding binding;

    public CityViewHolder(RoundImageItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final RoundImageItemBinding getBinding() {
        return this.binding;
    }

    public final void bind(City city) {
        TextView tvCity = this.binding.tvCity;
        Intrinsics.checkNotNullExpressionValue(tvCity, "binding.tvCity");
        // A null city or a null name clears the text, so a recycled row never keeps the previous
        // name.
        tvCity.setText(city != null ? city.getName() : null);
    }

    public static final class Companion {
        public Companion() {
        }

        public final CityViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds the item view to the parent itself;
            // passing the parent still lets the layout params be taken from it.
            RoundImageItemBinding inflate = RoundImageItemBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "ListItemSelectCityBindin…Inflate(), parent, false)");
            return new CityViewHolder(inflate);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
