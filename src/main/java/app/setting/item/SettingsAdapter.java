/*
 * Shows notification setting rows and reports taps as adapter positions to a required listener.
 * getItemViewType returns the item's ShowType ordinal. onCreateViewHolder forwards that ordinal to
 * SettingViewHolder.Companion.create, so each holder is laid out for its place in a group. Binding
 * then fills the row from its SettingNotifyItemData.
 */
package app.setting.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.recycler.BaseListAdapter;
import app.recycler.OffsetListener;
import app.notification.settings.SettingNotifyItemData;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdapter extends BaseListAdapter<SettingNotifyItemData, RecyclerView.ViewHolder> {

    public final OffsetListener listener;


    public SettingsAdapter(OffsetListener t) {
        super(new SettingItemDiffCallback());
        // The listener is required here, so the click path calls it without a null check.
        Intrinsics.checkNotNullParameter(t, "listener");
        this.listener = t;
    }

    public final OffsetListener getListener() {
        return this.listener;
    }

    // The view type is the ordinal of the item's show type.
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getShowType().ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SettingViewHolder settingViewHolder = (SettingViewHolder) (!(holder instanceof SettingViewHolder) ? null : holder);
        if (settingViewHolder != null) {
            SettingNotifyItemData item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            settingViewHolder.bind(item);
        }
        // The click listener is set on every holder, bound or not, and reports the holder's
        // current adapter position at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // A tap on a holder that has been removed, or whose position is pending an update,
                // gives NO_POSITION and is not reported.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    SettingsAdapter.this.getListener().onOffsetChanged(currentPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The viewType received is the ordinal from getItemViewType, and it decides which
        // decorations create applies.
        return SettingViewHolder.Companion.create(parent, viewType);
    }
}
