/*
 * Combines meet and nav-tag click callbacks, with tag clicks ignored unless overridden.
 */
package app.meet.filter;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

import app.meet.list.OnNavTagClickListener;

public interface OnMeetClickListener extends OnFilterClickListener, OnNavTagClickListener {
    // 默认不处理
    default void onTagClick(MeetNavTagsItemBean meetNavTagsItemBean) {

    }
}
