package app.history.ref;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity is type, activityId and userId only; updateTime, status, indexInResponse and id may
 * change without affecting equals or hashCode.
 */
@Entity(tableName = "ActivityHistoryRef")
public final class ActivityHistoryRef {
    /**
     * The constructor rejects null, so type is always set.
     */
    private final String type;

    private final long activityId;

    private final long userId;

    private long updateTime;

    private int status;

    private int indexInResponse;

    /**
     * Room treats 0 as not yet assigned and generates a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    public ActivityHistoryRef(String type, long activityId, long userId) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.activityId = activityId;
        this.userId = userId;
        // indexInResponse starts at -1; status, updateTime and id start at 0.
        this.indexInResponse = -1;
    }

    public long getActivityId() {
        return this.activityId;
    }

    public long getId() {
        return this.id;
    }

    public int getIndexInResponse() {
        return this.indexInResponse;
    }

    public int getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * Overwrites the row id that Room generated; it has no effect on equals or hashCode.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIndexInResponse(int indexInResponse) {
        this.indexInResponse = indexInResponse;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Checks reference identity first, then compares type with a null-safe check and the two ids
     * by value.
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

    /**
     * The hash combines the same three fields as equals; for a type hash h, activityId 5 and
     * userId 7, this gives (h*31 + 5)*31 + 7, since Long.hashCode of a small non-negative value is
     * the value itself.
     */
    public int hashCode() {
        String type = this.type;
        int typeHash;
        if (type != null) {
            typeHash = type.hashCode();
        } else {
            typeHash = 0;
        }

        return (typeHash * 31 + Long.hashCode(this.activityId)) * 31 + Long.hashCode(this.userId);
    }

    /**
     * Prints only the identity fields, so two refs that differ in status or index print the same.
     */
    public String toString() {
        return "ActivityHistoryRef(type=" + this.type + ", activityId=" + this.activityId + ", userId=" + this.userId + ")";
    }
}
