/*
 * Diffs filter labels: equal filter types mean the same label, and equals decides whether it
 * rebinds, e.g. after its selected option changes.
 */
package app.meet.filter.tag;

import androidx.recyclerview.widget.DiffUtil;

import app.meet.bean.TagFilter;

import java.util.Objects;

public final class FilterDiffCallback extends DiffUtil.ItemCallback<TagFilter> {

    // 内容是否相同
    @Override
    public boolean areContentsTheSame(TagFilter oldItem, TagFilter newItem) {
        return Objects.equals(oldItem, newItem);
    }

    // 是否为同一项
    @Override
    public boolean areItemsTheSame(TagFilter oldItem, TagFilter newItem) {
        return oldItem.getFilterType() == newItem.getFilterType();
    }
}
