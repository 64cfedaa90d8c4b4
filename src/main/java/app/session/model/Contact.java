/*
 * Immutable value pairing a required GroupMember with an unread count and a time. Equality and
 * hashing use all three fields. The mask constructor fills in defaults, so callers can omit the
 * count and the time.
 */
package app.session.model;

import app.paging.activity.GroupMember;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Contact {
    public final GroupMember member;
    public final long time;
    public final int unreadCount;

    // Kotlin default-arguments constructor: bits in mask select default values.
    public Contact(GroupMember groupMember, int unreadCount, long time, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 zeroes unreadCount and bit 4 zeroes time. The member has no default, so no bit
        // covers it; for example, mask 6 yields Contact(member, 0, 0).
        this(groupMember, (mask & 2) != 0 ? 0 : unreadCount, (mask & 4) != 0 ? 0L : time);
    }

    public Contact(GroupMember groupMember, int unreadCount, long time) {
        // A null member throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(groupMember, "member");
        this.member = groupMember;
        this.unreadCount = unreadCount;
        this.time = time;
    }

    public final GroupMember getMember() {
        return this.member;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Contact) {
                Contact contact = (Contact) obj;
                // All three must match, and the member is compared with null-safe equals.
                if (Intrinsics.areEqual(this.member, contact.member) && this.unreadCount == contact.unreadCount && this.time == contact.time) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        GroupMember groupMember = this.member;
        return ((((groupMember != null ? groupMember.hashCode() : 0) * 31) + this.unreadCount) * 31) + Long.hashCode(this.time);
    }

    @Override
    public String toString() {
        return "Contact(member=" + this.member + ", unreadCount=" + this.unreadCount + ", time=" + this.time + ")";
    }
}
