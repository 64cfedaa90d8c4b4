/*
 * List adapter for nav tag labels, diffed by NavTagDiffCallback. The click listener given at
 * construction is handed to each created holder, and binding only passes the item at the position.
 */
package app.meet.list;

import android.view.ViewGroup;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

import androidx.recyclerview.widget.ListAdapter;

/**
 * 导航标签适配器
 */
public final class NavTagAdapter extends ListAdapter<MeetNavTagsItemBean, NavTagViewHolder> {
    public final OnNavTagClickListener listener;

    @Override
    public NavTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NavTagViewHolder.factory.create(parent, this.listener);
    }

    @Override
    public void onBindViewHolder(NavTagViewHolder viewHolder, int position) {
        viewHolder.bind(this.getItem(position));
    }

    public NavTagAdapter(OnNavTagClickListener onMeetTagClickListener) {
        super(new NavTagDiffCallback());
        this.listener = onMeetTagClickListener;
    }
}
