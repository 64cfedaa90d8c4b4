package app.invite.list;

import androidx.recyclerview.widget.DiffUtil;

import app.model2.SimpleUser;
import com.dordenix.meetup.data.invite.InviteItemBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Invite rows are identified by user id. The single update-time row always matches itself, so it
 * is never removed and re-inserted.
 */
public final class InviteDiffCallback extends DiffUtil.ItemCallback<InviteListItem> {
    @Override
    public boolean areContentsTheSame(InviteListItem inviteListItem, InviteListItem inviteListItem2) {
        Intrinsics.checkNotNullParameter(inviteListItem, "oldItem");
        Intrinsics.checkNotNullParameter(inviteListItem2, "newItem");
        // Content equality comes from equals, so any changed field rebinds the row.
        return inviteListItem.equals(inviteListItem2);
    }

    @Override
    public boolean areItemsTheSame(InviteListItem inviteListItem, InviteListItem inviteListItem2) {
        Long l2;
        Long l3;
        Intrinsics.checkNotNullParameter(inviteListItem, "oldItem");
        Intrinsics.checkNotNullParameter(inviteListItem2, "newItem");
        // The exact runtime class must match first, so an invite and the update row are never the
        // same item.
        if (!inviteListItem.isSameType(inviteListItem2)) {
            return false;
        }
        if (inviteListItem instanceof InviteItemBean) {
            SimpleUser simpleUser = ((InviteItemBean) inviteListItem).getSimpleUser();
            if (simpleUser != null) {
                l2 = Long.valueOf(simpleUser.getId());
            } else {
                l2 = null;
            }
            if (!(inviteListItem2 instanceof InviteItemBean)) {
                inviteListItem2 = null;
            }
            InviteItemBean inviteItemBean = (InviteItemBean) inviteListItem2;
            if (inviteItemBean != null) {
                SimpleUser simpleUser2 = inviteItemBean.getSimpleUser();
                if (simpleUser2 != null) {
                    l3 = Long.valueOf(simpleUser2.getId());
                } else {
                    l3 = null;
                }
            } else {
                l3 = null;
            }
            // Two invites that both lack a user give null ids on both sides and count as the same
            // item.
            if (!Intrinsics.areEqual(l2, l3)) {
                return false;
            }
            return true;
        } else if (inviteListItem instanceof UpdateTimeBean) {
            return true;
        } else {
            return false;
        }
    }
}
