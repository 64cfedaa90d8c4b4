/*
 * Callback that receives the wrapped meet whose list row was tapped.
 */
package app.meet.filter;

public interface OnFilterClickListener {
    void onMeetClick(MeetWrapperData meetWrapper);
}
