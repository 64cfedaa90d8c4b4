/*
 * DiffUtil callback for meet list items: identity comes from MeetWrapperData.isSameItem, and
 * equals decides whether a matched item must rebind.
 */
package app.meet.filter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<MeetWrapperData> {
    // 内容是否相同
    @Override
    public boolean areContentsTheSame(MeetWrapperData oldItem, MeetWrapperData newItem) {
        return Objects.equals(oldItem, newItem);
    }

    // 是否为同一项
    @Override
    public boolean areItemsTheSame(MeetWrapperData oldItem, MeetWrapperData newItem) {
        return oldItem.isSameItem(newItem);
    }
}
