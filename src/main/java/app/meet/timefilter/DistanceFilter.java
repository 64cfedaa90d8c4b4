/*
 * Distance filter choices, each with a code (0 for all distances, 8001 to 8003 for the ranges) and
 * a label. They are shown through TagItem and parceled by constant name.
 */
package app.meet.timefilter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.meet.bean.TagItem;

/**
 * 距离筛选：0全部 / 8001/8002/8003
 */
public enum DistanceFilter implements TagItem {
    /**
     * Only this constant passes a unit, so getSubtitle returns "距离" here and null for the three
     * ranges.
     */
    ALL_KILOMETRES(0, "全部距离", "距离"),
    TWO_KILOMETRES(8001, "附近2公里"),
    FIVE_KILOMETRES(8002, "附近5公里"),

    ABOVE_FIVE_KILOMETRES(8003, "5公里以上");

    public final int id;
    public final String label;
    public final String unit;

    DistanceFilter(int id, String label, String unit) {
        this.id = id;
        this.label = label;
        this.unit = unit;
    }

    DistanceFilter(int id, String label) {
        // Leaves unit null for the range constants.
        this(id, label, null);
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return unit;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return TagItem.TagItemDefaults.defaultLabel(this);
    }

    @Override
    public Integer getNumericId() {
        return TagItem.TagItemDefaults.defaultNumericId(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // Only the constant name goes into the parcel.
        parcel.writeString(name());
    }

    public static final Creator<DistanceFilter> CREATOR = new DistanceCreator();

    public static final class DistanceCreator implements Parcelable.Creator<DistanceFilter> {
        @NonNull
        @Override
        public DistanceFilter createFromParcel(@NonNull Parcel in) {
            // Enum.valueOf throws on a null or unmatched name, so only strings written by
            // writeToParcel read back.
            return Enum.valueOf(DistanceFilter.class, in.readString());
        }

        @NonNull
        @Override
        public DistanceFilter[] newArray(int size) {
            return new DistanceFilter[size];
        }
    }
}
