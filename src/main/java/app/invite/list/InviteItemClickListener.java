/*
 * Callback that receives the tapped invite bean, plus OffsetListener's callbacks.
 */
package app.invite.list;

import com.dordenix.meetup.data.invite.InviteItemBean;

import app.recycler.OffsetListener;

public interface InviteItemClickListener extends OffsetListener {
    void onInviteClick(InviteItemBean inviteItemBean);
}
