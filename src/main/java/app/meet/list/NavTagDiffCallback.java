/*
 * Tags with the same id count as one entry, and equals decides whether that entry rebinds; for
 * example, a tag whose label changes under the same id is updated, not replaced.
 */
package app.meet.list;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * 导航标签
 */
public final class NavTagDiffCallback extends DiffUtil.ItemCallback<MeetNavTagsItemBean> {
    // 内容是否相同
    @Override
    public boolean areContentsTheSame(MeetNavTagsItemBean oldItem, MeetNavTagsItemBean newItem) {
        return Objects.equals(oldItem, newItem);
    }

    // 是否为同一项
    @Override
    public boolean areItemsTheSame(MeetNavTagsItemBean oldItem, MeetNavTagsItemBean newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
