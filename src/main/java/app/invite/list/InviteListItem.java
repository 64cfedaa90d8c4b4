/*
 * Base type of every adapter row. getItemType maps the subclass to a view type, and any class
 * other than the two known ones falls back to the header type. isSameType requires an exact
 * runtime class match, so subclasses differ.
 */
package app.invite.list;

import com.dordenix.meetup.data.invite.InviteItemBean;

import kotlin.jvm.internal.Intrinsics;

public class InviteListItem {
    public final int getItemType() {
        if (this instanceof UpdateTimeBean) {
            return InviteListAdapter.Companion.getUpdateType();
        }
        if (this instanceof InviteItemBean) {
            return InviteListAdapter.Companion.getInviteType();
        }
        return InviteListAdapter.Companion.getUpdateType();
    }

    public final boolean isSameType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "another");
        return Intrinsics.areEqual(getClass(), obj.getClass());
    }
}
