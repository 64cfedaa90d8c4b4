/*
 * Tells DiffUtil how to compare notification setting rows: a row keeps its identity through its
 * type, and only its selected value counts as a content change.
 */
package app.setting.item;

import androidx.recyclerview.widget.DiffUtil;

import app.notification.settings.SettingNotifyItemData;

import kotlin.jvm.internal.Intrinsics;

public final class SettingItemDiffCallback extends DiffUtil.ItemCallback<SettingNotifyItemData> {
    @Override
    public boolean areContentsTheSame(SettingNotifyItemData oldItem, SettingNotifyItemData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only selected is compared, so if any other field of a matched item changes while
        // selected stays the same, the item is not rebound.
        return oldItem.getSelected() == newItem.getSelected();
    }

    @Override
    public boolean areItemsTheSame(SettingNotifyItemData oldItem, SettingNotifyItemData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getType() == newItem.getType();
    }
}
