package app.meet.filter;

import f.s.a.j_2;

import java.util.Objects;

/**
 * Diff rules for meet list items: content matches by equals, identity is left to
 * MeetWrapperData.isSameItem.
 */
public final class ItemDiffCallback extends j_2.f_2<MeetWrapperData> {
    // 内容是否相同
    @Override
    public boolean a(MeetWrapperData oldItem, MeetWrapperData newItem) {
        return Objects.equals(oldItem, newItem);
    }

    // 是否为同一项
    @Override
    public boolean b(MeetWrapperData oldItem, MeetWrapperData newItem) {
        // oldItem is dereferenced here, so both items must be non-null.
        return oldItem.isSameItem(newItem);
    }
}
