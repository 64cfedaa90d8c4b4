/*
 * Lists SettingData entries as text rows with a start icon and passes the tapped entry to a
 * callback. The adapter hands its callback to every holder it creates. Each holder keeps the last
 * item given to bind, and its click handler sends that item rather than an adapter position.
 * DIFF_CALLBACK decides which rows DiffUtil keeps and which it rebinds when a new list is
 * submitted.
 */
package app.setting.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.compat.ViewUtilsKt;
import app.notification.settings.SettingData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SettingItemListAdapter extends ListAdapter<SettingData, SettingItemListAdapter.ItemViewHolder> {
    // Items are the same when they show the same icon.
    public static final DiffUtil.ItemCallback<SettingData> DIFF_CALLBACK = new DiffUtil.ItemCallback<SettingData>() {
        @Override
        public boolean areContentsTheSame(SettingData oldItem, SettingData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents use SettingData's equals, so a matched row is rebound whenever any compared
            // field differs.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(SettingData oldItem, SettingData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getIcon() == newItem.getIcon();
        }
    };
    public final Function1<SettingData, Unit> callback;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter's callback, shared by all holders.
         */
        public final Function1<SettingData, Unit> callback;
        /**
         * Set by bind. It is null until the first bind, and a click before then does nothing.
         */
        public SettingData item;
        /**
         * Null when the inflated root is not a TextView; bind then only records the item, and no
         * click listener exists.
         */
        public final TextView textView;

        public ItemViewHolder(ViewGroup parent, Function1<? super SettingData, Unit> callback) {
            // Inflates the item layout by resource id without attaching it, since RecyclerView
            // attaches item views itself.
            super(ViewUtilsKt.getLayoutInflater(parent).inflate(2131493033, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callback = (Function1<SettingData, Unit>) callback;
            View view = this.itemView;
            TextView boundView = null;
            if (!(view instanceof TextView)) {
                view = null;
            }
            TextView itemTextView = (TextView) view;
            if (itemTextView != null) {
                itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        // Reads the item at click time, so a recycled holder reports whatever it
                        // was last bound to.
                        SettingData clicked = ItemViewHolder.getItem(ItemViewHolder.this);
                        if (clicked != null) {
                            ItemViewHolder.getCallback(ItemViewHolder.this).invoke(clicked);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                Unit unit = Unit.INSTANCE;
                boundView = itemTextView;
            }
            this.textView = boundView;
        }

        /**
         * These static accessors let the anonymous click listener reach this holder's fields.
         */
        public static final Function1 getCallback(ItemViewHolder itemViewHolder) {
            return itemViewHolder.callback;
        }

        public static final SettingData getItem(ItemViewHolder itemViewHolder) {
            return itemViewHolder.item;
        }

        public final void bind(SettingData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.item = data;
            TextView textView = this.textView;
            if (textView != null) {
                textView.setText(data.getContent());
                // Both the text and the start drawable are rewritten on every bind, so a recycled
                // row shows nothing from its previous item.
                ViewUtilsKt.setDrawableStart(textView, data.getIcon());
            }
        }
    }

    public SettingItemListAdapter(Function1<? super SettingData, Unit> callback) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = (Function1<SettingData, Unit>) callback;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        SettingData item = getItem(position);
        // The item is expected to be non-null; a null entry throws here, before bind.
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        itemViewHolder.bind(item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every holder gets the same callback, fixed when the adapter is constructed.
        return new ItemViewHolder(parent, this.callback);
    }
}
