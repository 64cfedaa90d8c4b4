/*
 * Carries the settings for a text-input screen between components as a Parcelable: title, hint,
 * submit label, starting text, length bounds and a submit type. writeToParcel and
 * InputIntentDataCreator must write and read the seven fields in the same order. The length
 * getters normalize the stored bounds instead of returning them raw, while equals, hashCode and
 * toString work on the stored values.
 */
package app.setting.item;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InputIntentData implements Parcelable {
    public static final Creator<InputIntentData> CREATOR = new InputIntentDataCreator();
    public final String defaultText;
    public final String hintText;
    public final int maxTextCount;
    public final int minTextCount;
    public final String submitText;
    public final int submitType;
    public final String title;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class InputIntentDataCreator implements Creator<InputIntentData> {
        @Override
        public final InputIntentData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the reads follow the write order: four
            // strings, then maxTextCount, submitType and minTextCount. A null title, hint or
            // submit text in the parcel makes the constructor throw.
            return new InputIntentData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final InputIntentData[] newArray(int size) {
            return new InputIntentData[size];
        }
    }

    // A non-positive maximum means no limit.
    public final int getMaxTextCount() {
        int maxTextCount = this.maxTextCount;
        return maxTextCount <= 0 ? Integer.MAX_VALUE : maxTextCount;
    }

    public final int getMinTextCount() {
        // The lower bound is at least 1: a stored 0 or -3 gives 1, while 5 stays 5.
        return Math.max(this.minTextCount, 1);
    }

    public final String getDefaultText() {
        return this.defaultText;
    }

    public final String getHintText() {
        return this.hintText;
    }

    public final String getSubmitText() {
        return this.submitText;
    }

    public final int getSubmitType() {
        return this.submitType;
    }

    public final String getTitle() {
        return this.title;
    }

    public InputIntentData(String title, String hintText, String submitText, String defaultText, int maxTextCount, int submitType, int minTextCount) {
        // title, hintText and submitText must be non-null; defaultText may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(hintText, "hintText");
        Intrinsics.checkNotNullParameter(submitText, "submitText");
        this.title = title;
        this.hintText = hintText;
        this.submitText = submitText;
        this.defaultText = defaultText;
        this.maxTextCount = maxTextCount;
        this.submitType = submitType;
        this.minTextCount = minTextCount;
    }

    // Default-arguments constructor: each set bit in mask replaces that parameter with its default.
    public InputIntentData(String title, String hintText, String submitText, String defaultText, int maxTextCount, int submitType, int minTextCount, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 would belong to the three required strings and are never read. Bit 8
        // nulls defaultText, bit 16 sets maxTextCount to Integer.MAX_VALUE, bit 32 sets submitType
        // to 0 and bit 64 sets minTextCount to 1. For example, mask 96 (32 + 64) keeps the given
        // defaultText and maxTextCount but uses submitType 0 and minTextCount 1.
        this(title, hintText, submitText, (mask & 8) != 0 ? null : defaultText, (mask & 16) != 0 ? Integer.MAX_VALUE : maxTextCount, (mask & 32) != 0 ? 0 : submitType, (mask & 64) != 0 ? 1 : minTextCount);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InputIntentData) {
            InputIntentData other = (InputIntentData) obj;
            // Compares the raw stored counts, not the getter values, so objects with maxTextCount
            // 0 and -1 are unequal although both report Integer.MAX_VALUE.
            if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.hintText, other.hintText) && Intrinsics.areEqual(this.submitText, other.submitText) && Intrinsics.areEqual(this.defaultText, other.defaultText) && this.maxTextCount == other.maxTextCount && this.submitType == other.submitType && this.minTextCount == other.minTextCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int defaultTextHash = 0;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String hintText = this.hintText;
        result = (result + (hintText != null ? hintText.hashCode() : 0)) * 31;
        String submitText = this.submitText;
        result = (result + (submitText != null ? submitText.hashCode() : 0)) * 31;
        String defaultText = this.defaultText;
        if (defaultText != null) {
            defaultTextHash = defaultText.hashCode();
        }
        // Folds the fields in the same order as equals with a multiplier of 31, counting null
        // strings as 0, so equal objects get equal hashes.
        return ((((((result + defaultTextHash) * 31) + this.maxTextCount) * 31) + this.submitType) * 31) + this.minTextCount;
    }

    @Override
    public String toString() {
        return "InputIntentData(title=" + this.title + ", hintText=" + this.hintText + ", submitText=" + this.submitText + ", defaultText=" + this.defaultText + ", maxTextCount=" + this.maxTextCount + ", submitType=" + this.submitType + ", minTextCount=" + this.minTextCount + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.hintText);
        parcel.writeString(this.submitText);
        parcel.writeString(this.defaultText);
        parcel.writeInt(this.maxTextCount);
        parcel.writeInt(this.submitType);
        parcel.writeInt(this.minTextCount);
    }
}
