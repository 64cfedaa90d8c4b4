package app.city.select;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ViewUtilsKt;
import app.client.main.databinding.ListItemSelectCityBinding;
import address.city.City;

import l.b0.d.g_2;
import l.b0.d.m_2;

public final class CityViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);
    public final ListItemSelectCityBinding binding;

    public CityViewHolder(ListItemSelectCityBinding binding) {
        super(binding.getRoot());
        m_2.e(binding, "binding");
        this.binding = binding;
    }

    public final ListItemSelectCityBinding getBinding() {
        return this.binding;
    }

    /**
     * A null city sets null text, so a recycled holder does not keep the previous row's name.
     */
    public final void bind(City city) {
        TextView tvCity = this.binding.tvCity;
        m_2.d(tvCity, "binding.tvCity");
        tvCity.setText(city != null ? city.getName() : null);
    }

    public static final class Companion {
        public Companion() {
        }

        public final CityViewHolder create(ViewGroup parent) {
            m_2.e(parent, "parent");
            // attachToRoot is false because RecyclerView adds the item view itself. The parent is
            // passed only for layout parameters.
            ListItemSelectCityBinding inflate = ListItemSelectCityBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            m_2.d(inflate, "ListItemSelectCityBindin…Inflate(), parent, false)");
            return new CityViewHolder(inflate);
        }

        /**
         * The marker is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(g_2 marker) {
            this();
        }
    }
}
