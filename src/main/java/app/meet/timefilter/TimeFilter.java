/*
 * Fixed set of time-range tags usable wherever a TagItem is expected. Label and numeric id come
 * from the shared TagItemDefaults helpers, and each constant parcels as its name.
 */
package app.meet.timefilter;

import android.os.Parcel;

import app.meet.bean.TagItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum TimeFilter implements TagItem {
    /**
     * Id 0 makes getNumericId return null, and the subtitle makes getLabel return the subtitle
     * rather than the title; the other constants have positive ids and no subtitle, so their label
     * is their title.
     */
    ANY_DAY( 0,"任何时间", "时间"),
    TODAY( 7001,"今天", null),
    TOMORROW( 7002,"明天", null),
    WEED_END(7003, "周末", null);

    public final int id;
    public final String title;
    public final String subtitle;

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getTitle() {
        return title;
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

    TimeFilter(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static final Creator<TimeFilter> CREATOR = new TimeFilterCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only the constant name is written and valueOf reads it back, so renaming a constant
        // breaks parcels that hold the old name.
        parcel.writeString(name());
    }

    public static final class TimeFilterCreator implements Creator<TimeFilter> {
        @Override
        public final TimeFilter createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return TimeFilter.valueOf(parcel.readString());
        }

        @Override
        public final TimeFilter[] newArray(int i) {
            return new TimeFilter[i];
        }
    }
}
