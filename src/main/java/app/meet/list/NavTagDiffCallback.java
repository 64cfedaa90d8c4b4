package app.meet.list;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

import f.s.a.j_2;

import java.util.Objects;

/**
 * 导航标签
 */
public final class NavTagDiffCallback extends j_2.f_2<MeetNavTagsItemBean> {
    // 内容是否相同
    @Override
    public boolean a(MeetNavTagsItemBean oldItem, MeetNavTagsItemBean newItem) {
        // Content matches by equals; identity is the tag id alone.
        return Objects.equals(oldItem, newItem);
    }

    // 是否为同一项
    @Override
    public boolean b(MeetNavTagsItemBean oldItem, MeetNavTagsItemBean newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
