/*
 * Combines the item-change, position and action listener contracts into one type that a single
 * object can implement.
 */
package app.activity.member;

import app.activity.history.viewholder.ActionListener;
import app.activity.history.viewholder.ItemChangeListener;
import app.activity.history.viewholder.PositionListener;

public interface P2PMessageCallbacks extends ItemChangeListener, PositionListener, ActionListener {

}
