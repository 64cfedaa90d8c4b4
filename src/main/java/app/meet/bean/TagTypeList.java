/*
 * Parcelable pairing of a long id with a list of nav-tag beans, where the list may be null.
 * writeToParcel and the creator agree on one layout: the id, a presence flag, then the count and
 * each bean's own fields. A null list comes back null and an empty one comes back empty.
 */
package app.meet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagTypeList implements Parcelable {
    public final long id;
    public final ArrayList<MeetNavTagsItemBean> dataList;

    public final ArrayList<MeetNavTagsItemBean> getDataList() {
        return this.dataList;
    }

    public final long getId() {
        return this.id;
    }


    public TagTypeList(long id, ArrayList<MeetNavTagsItemBean> arrayList) {
        this.id = id;
        this.dataList = arrayList;
    }

    public static final Creator<TagTypeList> CREATOR = new TagTypeListCreator();

    public static final class TagTypeListCreator implements Creator<TagTypeList> {
        @Override
        public final TagTypeList createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            long readLong = parcel.readLong();
            ArrayList<MeetNavTagsItemBean> arrayList = null;
            // A flag of 0 means the list was null; otherwise the count follows, and that many
            // beans are read with the bean's own creator.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList<>(readInt);
                while (readInt != 0) {
                    // No class name is stored per bean, so every element must be a
                    // MeetNavTagsItemBean written by its own writeToParcel.
                    arrayList.add(MeetNavTagsItemBean.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            }
            return new TagTypeList(readLong, arrayList);
        }

        @Override
        public final TagTypeList[] newArray(int i) {
            return new TagTypeList[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof TagTypeList)) return false;

        TagTypeList bean = (TagTypeList) o;

        if (this.id != bean.id) return false;
        return Intrinsics.areEqual(this.dataList, bean.dataList);
    }

    @Override
    public int hashCode() {
        // For example, id 1 with a null list hashes to 1 * 31 + 0 = 31.
        int result = Long.hashCode(this.id);
        return (result * 31) + (dataList != null ? dataList.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        // The printed name differs from the class name.
        return "MeetTagsTypeListBean(id=" + this.id + ", dataList=" + this.dataList + ")";
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.id);
        ArrayList<MeetNavTagsItemBean> arrayList = this.dataList;
        if (arrayList != null) {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            Iterator<MeetNavTagsItemBean> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                MeetNavTagsItemBean bean = iterator.next();
                // Beans are written without their class, matching the creator, which reads them
                // back directly.
                bean.writeToParcel(parcel, 0);
            }
            return;
        }
        // A null list writes only the 0 flag after the id.
        parcel.writeInt(0);
    }
}
