/*
 * Shows one level of cities in a RecyclerView and reports taps as adapter positions. Rows with
 * children get view type 0 and keep the arrow. Leaf rows get type 1, and their arrow is hidden
 * once, when the holder is created. Binding fills in the name and attaches the click handler, and
 * the listener must map the reported position back to the list itself.
 */
package app.city.select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.RoundImageItemBinding;
import app.recycler.BaseListAdapter;
import app.recycler.OffsetListener;
import address.city.City;

import kotlin.jvm.internal.Intrinsics;

public final class CitySelectAdapter extends BaseListAdapter<City, RecyclerView.ViewHolder> {

    /**
     * May be null; taps are then only tracked, not reported.
     */
    public final OffsetListener listener;


    public CitySelectAdapter(OffsetListener t) {
        super(new CityDiffCallback());
        this.listener = t;
    }

    public final OffsetListener getListener() {
        return this.listener;
    }

    // 0: the city has a further level to open, 1: a leaf city
    @Override
    public int getItemViewType(int position) {
        return getItem(position).hasChild() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A holder that is not a CityViewHolder is neither bound nor given a click listener.
        if (!(holder instanceof CityViewHolder)) {
            holder = null;
        }
        final CityViewHolder cityViewHolder = (CityViewHolder) holder;
        if (cityViewHolder != null) {
            cityViewHolder.bind(getItem(position));
        }
        View itemView;
        if (cityViewHolder != null && (itemView = cityViewHolder.itemView) != null) {
            // The click reports the holder's current adapter position, not the position
            // captured at this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    OffsetListener listener = CitySelectAdapter.this.getListener();
                    int currentPosition = cityViewHolder.getAdapterPosition();
                    // NO_POSITION comes back while the holder is removed or its position is
                    // pending an update, so such taps are dropped.
                    if (listener != null && currentPosition != RecyclerView.NO_POSITION) {
                        listener.onOffsetChanged(currentPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CityViewHolder holder = CityViewHolder.Companion.create(parent);
        RoundImageItemBinding binding = holder.getBinding();
        // Leaf cities have nothing further to open, so the arrow is hidden.
        if (viewType == 1) {
            ImageView imageView = binding.ivArrowMore;
            imageView.setVisibility(android.view.View.INVISIBLE);
        }
        return holder;
    }
}
