/*
 * Time-of-day filter values coded 3001 to 3005 with their labels. They are shown through TagItem,
 * parceled by constant name, and looked up from a code by the static finder.
 */
package app.meet.timefilter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.meet.bean.TagItem;

// 时段筛选
public enum TimeSlot implements TagItem {
    MORNING(3001, "上午"),
    NOON(3002, "中午"),
    AFTERNOON(3003, "下午"),
    EVENING(3004, "晚上"),
    /**
     * ALLDAY is an ordinary fifth value; nothing here makes 3005 stand for the other four slots.
     */
    ALLDAY(3005, "全天");

    public final int id;
    public final String label;

    TimeSlot(int id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String getTitle() {
        return label;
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
        // Only the constant name is written; TimeSlotCreator reads that single string back.
        parcel.writeString(name());
    }

    public static final Creator<TimeSlot> CREATOR = new TimeSlotCreator();

    public static final class TimeSlotCreator implements Parcelable.Creator<TimeSlot> {
        @NonNull
        @Override
        public TimeSlot createFromParcel(@NonNull Parcel in) {
            // Enum.valueOf throws on a null or unmatched name.
            return Enum.valueOf(TimeSlot.class, in.readString());
        }

        @NonNull
        @Override
        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    }

    // 全局访问入口
    public static final TimeSlotFinder finder = new TimeSlotFinder();

    // 内部类：查找器
    public static final class TimeSlotFinder {
        public TimeSlot findByCode(int code) {
            // Scans values() in declaration order; with distinct codes, at most one constant
            // matches.
            for (TimeSlot type : TimeSlot.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            // Unknown codes, for example 3000 or 0, give null, so callers must handle a missing
            // slot.
            return null;
        }
    }

    public int getCode() {
        return id;
    }

    /**
     * Returns the same label as getTitle.
     */
    public String getLabel2() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return TagItem.TagItemDefaults.defaultTitle(this);
    }
}
