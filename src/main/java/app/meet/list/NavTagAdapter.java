package app.meet.list;

import android.view.ViewGroup;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

import f.s.a.q_2;

/**
 * 导航标签适配器
 */
public final class NavTagAdapter extends q_2<MeetNavTagsItemBean, NavTagViewHolder> {
    public final OnNavTagClickListener listener;

    @Override
    public NavTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same listener that was passed to this adapter.
        return NavTagViewHolder.factory.create(parent, this.listener);
    }

    @Override
    public void onBindViewHolder(NavTagViewHolder viewHolder, int position) {
        viewHolder.bind(this.b(position));
    }

    public NavTagAdapter(OnNavTagClickListener onMeetTagClickListener) {
        super(new NavTagDiffCallback());
        this.listener = onMeetTagClickListener;
    }
}
