package app.setting.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import f.s.a.j_2;
import f.s.a.q_2;

import app.compat.ViewUtilsKt;
import app.notification.settings.SettingData;

import l.b0.c.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u;

/**
 * Each row is a single TextView with a start icon, and clicks are passed to callback.
 */
public final class SettingItemListAdapter extends q_2<SettingData, SettingItemListAdapter.ItemViewHolder> {
    // Items are the same when they show the same icon.
    public static final j_2.f_2<SettingData> DIFF_CALLBACK = new j_2.f_2<SettingData>() {
        @Override
        public boolean a(SettingData oldItem, SettingData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean b(SettingData oldItem, SettingData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getIcon() == newItem.getIcon();
        }
    };
    public final l_2<SettingData, u> callback;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final l_2<SettingData, u> callback;
        public SettingData item;
        public final TextView textView;

        public ItemViewHolder(ViewGroup parent, l_2<? super SettingData, u> callback) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            super(ViewUtilsKt.getLayoutInflater(parent).inflate(2131493033, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The cast only drops the wildcard: a callback that takes any supertype of SettingData
            // accepts every SettingData.
            this.callback = (l_2<SettingData, u>) callback;
            View view = this.itemView;
            TextView boundView = null;
            // If the inflated root is not a TextView, textView stays null, no click listener is
            // set, and bind only records the item.
            if (!(view instanceof TextView)) {
                view = null;
            }
            TextView itemTextView = (TextView) view;
            if (itemTextView != null) {
                itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        // The item is read at click time, so it reflects the latest bind. Before
                        // the first bind it is null and only the tracking call runs.
                        SettingData clicked = ItemViewHolder.getItem(ItemViewHolder.this);
                        if (clicked != null) {
                            ItemViewHolder.getCallback(ItemViewHolder.this).j(clicked);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                u unit = u.a;
                boundView = itemTextView;
            }
            this.textView = boundView;
        }

        public static final l_2 getCallback(ItemViewHolder itemViewHolder) {
            return itemViewHolder.callback;
        }

        public static final SettingData getItem(ItemViewHolder itemViewHolder) {
            return itemViewHolder.item;
        }

        public final void bind(SettingData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The item is stored even when textView is null; text and icon change only when the
            // root is a TextView.
            this.item = data;
            TextView textView = this.textView;
            if (textView != null) {
                textView.setText(data.getContent());
                ViewUtilsKt.setDrawableStart(textView, data.getIcon());
            }
        }
    }

    public SettingItemListAdapter(l_2<? super SettingData, u> callback) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = (l_2<SettingData, u>) callback;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        SettingData item = b(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        itemViewHolder.bind(item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every holder shares the adapter's single callback.
        return new ItemViewHolder(parent, this.callback);
    }
}
