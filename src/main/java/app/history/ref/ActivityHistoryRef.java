package app.history.ref;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity is type, activityId and userId only; updatedAt, slot, position and lastKey may change
 * without affecting equals or hashCode.
 */
public final class ActivityHistoryRef {
    private final String type;

    private final long activityId;

    private final long userId;

    private long updatedAt;

    private int slot;

    private int position;

    private long lastKey;

    public ActivityHistoryRef(String type, long activityId, long userId) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.activityId = activityId;
        this.userId = userId;
        // Position starts at -1; slot, updatedAt and lastKey start at 0.
        this.position = -1;
    }

    public long getActivityId() {
        return this.activityId;
    }

    public long getLastKey() {
        return this.lastKey;
    }

    public int getPosition() {
        return this.position;
    }

    public int getSlot() {
        return this.slot;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setLastKey(long lastKey) {
        this.lastKey = lastKey;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Must compare exactly the fields hashed below, or hash-based collections lose entries.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActivityHistoryRef) {
                ActivityHistoryRef other = (ActivityHistoryRef) obj;
                if (Intrinsics.areEqual(this.type, other.type) && this.activityId == other.activityId && this.userId == other.userId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String type = this.type;
        int typeHash;
        if (type != null) {
            typeHash = type.hashCode();
        } else {
            typeHash = 0;
        }

        // With type hash h, activityId 1 and userId 2 this is (h*31+1)*31+2 = 961h+33, wrapping on
        // int overflow.
        return (typeHash * 31 + Long.hashCode(this.activityId)) * 31 + Long.hashCode(this.userId);
    }

    public String toString() {
        return "ActivityHistoryRef(type=" + this.type + ", activityId=" + this.activityId + ", userId=" + this.userId + ")";
    }
}
