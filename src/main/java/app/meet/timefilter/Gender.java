/*
 * Gender filter options coded 0 for all, 1 and 2, shown as TagItem entries and passed through a
 * Parcel by constant name.
 */
package app.meet.timefilter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.meet.bean.TagItem;

/**
 * 性别筛选：0全部 / 1男 / 2女
 */
public enum Gender implements TagItem {
    /**
     * Only ALL receives a title, so getSubtitle gives "性别" for it and null for MAIL and FEMAIL.
     */
    ALL(0, "全部", "性别"),
    MAIL(1, "男生"),
    FEMAIL(2, "女生");

    public final int id;
    public final String label;

    public final String title;

    Gender(int id, String label, String title) {
        this.id = id;
        this.label = label;
        this.title = title;
    }

    Gender(int id, String label) {
        this(id, label, null);
    }

    @Override
    public String getTitle() {
        // Returns label, not the title field; title is reachable only through getSubtitle.
        return label;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getSubtitle() {
        return title;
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
        // The parcel holds just the constant name, which GenderCreator reads back.
        parcel.writeString(name());
    }

    public static final Creator<Gender> CREATOR = new GenderCreator();

    public static final class GenderCreator implements Parcelable.Creator<Gender> {
        @NonNull
        @Override
        public Gender createFromParcel(@NonNull Parcel in) {
            // Enum.valueOf throws on a null or unknown name rather than returning ALL.
            return Enum.valueOf(Gender.class, in.readString());
        }

        @NonNull
        @Override
        public Gender[] newArray(int size) {
            return new Gender[size];
        }
    }
}
