/*
 * Callback that receives the nav tag whose label was tapped.
 */
package app.meet.list;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

/**
 * 导航标签点击监听
 */
public interface OnNavTagClickListener {
    void onTagClick(MeetNavTagsItemBean mp);
}
