/*
 * Tells DiffUtil how to match invite list rows between two submitted lists. Two rows count as the
 * same item only when they have the same runtime class and, for invite beans, the same user id.
 * Content equality is left to equals.
 */
package app.invite.list;

import androidx.recyclerview.widget.DiffUtil;

import app.model2.SimpleUser;
import com.dordenix.meetup.data.invite.InviteItemBean;

import kotlin.jvm.internal.Intrinsics;

public final class InviteDiffCallback extends DiffUtil.ItemCallback<InviteListItem> {
    /**
     * DiffUtil asks this only after areItemsTheSame returned true. A false result makes
     * RecyclerView rebind that row with the new item.
     */
    @Override
    public boolean areContentsTheSame(InviteListItem oldItem, InviteListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    /**
     * Old id 42 against new id 42 matches. 42 against 7, or 42 against a missing user, does not.
     * Two missing users match, since null equals null. Any two UpdateTimeBean rows match, so the
     * header keeps its row. Any other class never matches.
     */
    @Override
    public boolean areItemsTheSame(InviteListItem oldItem, InviteListItem newItem) {
        Long oldUserId;
        Long newUserId;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (!oldItem.isSameType(newItem)) {
            return false;
        }
        if (oldItem instanceof InviteItemBean) {
            SimpleUser simpleUser = ((InviteItemBean) oldItem).getSimpleUser();
            if (simpleUser != null) {
                oldUserId = Long.valueOf(simpleUser.getId());
            } else {
                oldUserId = null;
            }
            // The class check above already guarantees an InviteItemBean here, so the null
            // fallback is never taken for matching classes.
            if (!(newItem instanceof InviteItemBean)) {
                newItem = null;
            }
            InviteItemBean inviteItemBean = (InviteItemBean) newItem;
            if (inviteItemBean != null) {
                SimpleUser simpleUser2 = inviteItemBean.getSimpleUser();
                if (simpleUser2 != null) {
                    newUserId = Long.valueOf(simpleUser2.getId());
                } else {
                    newUserId = null;
                }
            } else {
                newUserId = null;
            }
            if (!Intrinsics.areEqual(oldUserId, newUserId)) {
                return false;
            }
            return true;
        } else if (oldItem instanceof UpdateTimeBean) {
            return true;
        } else {
            return false;
        }
    }
}
