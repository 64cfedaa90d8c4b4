/*
 * Models entries of a group list as two GroupItem subclasses. MemberItem is an immutable value
 * holding a GroupMember, a content string, a show status, a time and an unread count, and it
 * compares and hashes by all five. NoneItem is a shared placeholder with no data. Changed values
 * are made through copy or copy$default, never by mutation.
 */
package app.session.model;

import app.paging.activity.GroupMember;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GroupItem {

    /**
     * Every field is final, so an update means building a new instance.
     */
    public static final class MemberItem extends GroupItem {
        public final String content;
        public final GroupMember groupMember;
        public final int showStatus;
        public final long time;
        public final int unreadCount;

        // Kotlin default-arguments constructor: bits in mask select default values.
        public MemberItem(GroupMember groupMember, String content, int showStatus, long time, int unreadCount, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bits 2, 4, 8 and 16 replace content, showStatus, time and unreadCount with null, 0,
            // 0 and 0. For example, mask 24 keeps content and showStatus but zeroes time and
            // unreadCount.
            this(groupMember, (mask & 2) != 0 ? null : content, (mask & 4) != 0 ? 0 : showStatus, (mask & 8) != 0 ? 0L : time,
                    (mask & 16) != 0 ? 0 : unreadCount);
        }

        public MemberItem(GroupMember groupMember, String content, int showStatus, long time, int unreadCount) {
            super(null);
            // A null groupMember throws before any field is set, while a null content is allowed.
            Intrinsics.checkNotNullParameter(groupMember, "groupMember");
            this.groupMember = groupMember;
            this.content = content;
            this.showStatus = showStatus;
            this.time = time;
            this.unreadCount = unreadCount;
        }

        /**
         * Each set bit takes that field from memberItem instead of the argument: 1 groupMember, 2
         * content, 4 showStatus, 8 time, 16 unreadCount. For example, mask 15 with unreadCount 0
         * returns a copy with only the count cleared.
         */
        public static MemberItem copy$default(MemberItem memberItem, GroupMember groupMember, String content, int showStatus, long time, int unreadCount, int mask, Object unused) {
            if ((mask & 1) != 0) {
                groupMember = memberItem.groupMember;
            }
            if ((mask & 2) != 0) {
                content = memberItem.getContent();
            }
            if ((mask & 4) != 0) {
                showStatus = memberItem.getShowStatus();
            }
            if ((mask & 8) != 0) {
                time = memberItem.getTime();
            }
            if ((mask & 16) != 0) {
                unreadCount = memberItem.getUnreadCount();
            }
            return memberItem.copy(groupMember, content, showStatus, time, unreadCount);
        }

        public final MemberItem copy(GroupMember groupMember, String content, int showStatus, long time, int unreadCount) {
            // This null check also applies to copy$default calls that pass a null groupMember
            // without bit 1.
            Intrinsics.checkNotNullParameter(groupMember, "groupMember");
            return new MemberItem(groupMember, content, showStatus, time, unreadCount);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof MemberItem) {
                    MemberItem memberItem = (MemberItem) obj;
                    // All five values must match, and content uses null-safe equality, so two null
                    // contents are equal.
                    if (Intrinsics.areEqual(this.groupMember, memberItem.groupMember) && Intrinsics.areEqual(getContent(), memberItem.getContent()) && getShowStatus() == memberItem.getShowStatus() && getTime() == memberItem.getTime() && getUnreadCount() == memberItem.getUnreadCount()) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final String getContent() {
            return this.content;
        }

        public final GroupMember getGroupMember() {
            return this.groupMember;
        }

        public final int getShowStatus() {
            return this.showStatus;
        }

        public final long getTime() {
            return this.time;
        }

        public final int getUnreadCount() {
            return this.unreadCount;
        }

        @Override
        public int hashCode() {
            GroupMember groupMember = this.groupMember;
            // 31-based chain over the five values, where a null groupMember or content counts as
            // 0.
            int iHashCode = (groupMember != null ? groupMember.hashCode() : 0) * 31;
            String content = getContent();
            return ((((((iHashCode + (content != null ? content.hashCode() : 0)) * 31) + getShowStatus()) * 31) + Long.hashCode(getTime())) * 31) + getUnreadCount();
        }

        @Override
        public String toString() {
            return "MemberItem(groupMember=" + this.groupMember + ", content=" + getContent() + ", showStatus=" + getShowStatus() + ", time=" + getTime() + ", unreadCount=" + getUnreadCount() + ")";
        }
    }

    public static final class NoneItem extends GroupItem {
        /**
         * Keeps Object's identity equality, so only INSTANCE itself equals INSTANCE.
         */
        public static final NoneItem INSTANCE = new NoneItem();

        public NoneItem() {
            super(null);
        }
    }

    public GroupItem() {
    }

    /**
     * The marker is ignored, and both subclasses pass null.
     */
    public GroupItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
