/*
 * Describes one selectable tag filter: a title, a filter type, the list of candidate tags and
 * which of them is chosen. The selected position is the only mutable field; getSelectedItem
 * resolves it against the list, and toDataList turns the list into bottom-sheet rows for picking.
 * The object moves between components as a Parcelable, written and read field by field in the same
 * fixed order.
 */
package app.meet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.sheet.BottomSheetItemData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagFilter implements Parcelable {
    public final String tagTitle;
    public final int filterType;
    /**
     * Candidate tags in display order; selectedPosition indexes into this list.
     */
    public final ArrayList<TagItem> relatedDicts;

    public final int getFilterType() {
        return this.filterType;
    }

    public final ArrayList<TagItem> getRelatedDicts() {
        return this.relatedDicts;
    }

    /**
     * An out-of-range position falls back to the first tag, and an empty list gives null; with
     * three tags and position 5 the first tag is returned.
     */
    public final TagItem getSelectedItem() {
        TagItem it = CollectionsKt.getOrNull(this.relatedDicts, this.selectedPosition);
        if (it == null) {
            ArrayList<TagItem> dicts = this.relatedDicts;
            it = dicts != null ? CollectionsKt.getOrNull(dicts, 0) : null;
        }
        return it;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final String getTagTitle() {
        return this.tagTitle;
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    /**
     * Not checked against the list size, since getSelectedItem copes with any value. It takes part
     * in equals and hashCode, so calling setSelectedPosition changes the hash.
     */
    public int selectedPosition;

    public final ArrayList<BottomSheetItemData> toDataList() {
        ArrayList<BottomSheetItemData> dataList = new ArrayList<>();
        // One row per tag, in list order, built from its title and id.
        for (TagItem it : this.relatedDicts) {
            dataList.add(new BottomSheetItemData(it.getTitle(), it.getId(), null, null, 0, null, 60, null));
        }
        return dataList;
    }

    public TagFilter(@NotNull String tagTitle, int filterType, @NotNull ArrayList<TagItem> relatedDicts, int selectedPosition) {
        // The list null-check throws before any field is set.
        Intrinsics.checkNotNullParameter(relatedDicts, "relatedDicts");
        this.tagTitle = tagTitle;
        this.filterType = filterType;
        this.relatedDicts = relatedDicts;
        this.selectedPosition = selectedPosition;
    }

    // Default-argument constructor: bit 8 of the mask starts at position 0
    public TagFilter(String tagTitle, int filterType, ArrayList relatedDicts, int selectedPosition, int mask, DefaultConstructorMarker marker) {
        this(tagTitle, filterType, relatedDicts, (mask & 8) != 0 ? 0 : selectedPosition);
    }

    public static final Creator<TagFilter> CREATOR = new TagFilterCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof TagFilter)) return false;

        TagFilter bean = (TagFilter) o;

        if (!Intrinsics.areEqual(this.tagTitle, bean.tagTitle)) return false;
        if (this.filterType != bean.filterType) return false;
        if (!Intrinsics.areEqual(this.relatedDicts, bean.relatedDicts)) return false;
        return this.selectedPosition == bean.selectedPosition;
    }

    @Override
    public int hashCode() {
        String str = this.tagTitle;
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + this.filterType) * 31;
        ArrayList<TagItem> arrayList = this.relatedDicts;
        return ((hashCode + (arrayList != null ? arrayList.hashCode() : 0)) * 31) + this.selectedPosition;
    }

    @NotNull
    public String toString() {
        return "MeetFilterTagBean(tagTitle=" + this.tagTitle + ", filterType=" + this.filterType + ", relatedDicts=" + this.relatedDicts + ", selectedPosition=" + this.selectedPosition + ")";
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.tagTitle);
        parcel.writeInt(this.filterType);
        ArrayList<TagItem> arrayList = this.relatedDicts;
        parcel.writeInt(arrayList.size());
        Iterator<TagItem> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            TagItem bean = iterator.next();
            // writeParcelable records each tag's class, so tags of different TagItem classes can
            // share one list.
            parcel.writeParcelable(bean, i);
        }
        parcel.writeInt(this.selectedPosition);
    }

    public static final class TagFilterCreator implements Creator<TagFilter> {
        @Override
        public final TagFilter createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String readString = parcel.readString();
            int readInt = parcel.readInt();
            int size = parcel.readInt();
            // The count written before the tags sizes the list; a count of 0 skips the loop and
            // gives an empty list.
            ArrayList<TagItem> arrayList = new ArrayList<>(size);
            while (size != 0) {
                // Tags are read with this class's class loader, which must be able to load every
                // concrete tag class that was written.
                arrayList.add((TagItem) parcel.readParcelable(TagFilter.class.getClassLoader()));
                size--;
            }
            // The last int read is the selected position, matching the final write.
            return new TagFilter(readString, readInt, arrayList, parcel.readInt());
        }

        @Override
        public final TagFilter[] newArray(int i) {
            return new TagFilter[i];
        }
    }
}
