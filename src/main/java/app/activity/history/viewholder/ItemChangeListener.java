/*
 * Two click callbacks, each handed the SessionItem the click concerns.
 */
package app.activity.history.viewholder;

import app.session.model.SessionItem;

public interface ItemChangeListener {
    void onItemClick(SessionItem sessionItem);

    void onActivityMemberClick(SessionItem sessionItem);
}
