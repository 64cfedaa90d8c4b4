/*
 * Callback contract whose single method receives the int position clicked.
 */
package app.activity.history.viewholder;

public interface PositionListener {
    void onMeetPageClick(int position);
}
