/*
 * Carries one activity id and can cross Android component boundaries as a Parcelable.
 * writeToParcel writes the long and the creator reads it back with readLong, so the two must stay
 * in step.
 */
package app.activity.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityHistoryId implements Parcelable {
    private final long activityId;

    public ActivityHistoryId(long activityId) {
        this.activityId = activityId;
    }

    public final long getActivityId() {
        return this.activityId;
    }

    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.activityId);
    }
    /**
     * Android finds the creator through this public static field named CREATOR, so the name and
     * modifiers must stay as they are.
     */
    public static final Creator<ActivityHistoryId> CREATOR = new ActivityHistoryIdCreator();

    public static final class ActivityHistoryIdCreator implements Creator<ActivityHistoryId> {
        public final ActivityHistoryId createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new ActivityHistoryId(in.readLong());
        }

        public final ActivityHistoryId[] newArray(int size) {
            // Returns an array of nulls, which the Parcel code fills.
            return new ActivityHistoryId[size];
        }
    }
}
