/*
 * A navigation tag with an id, serialized as "tagId", an optional label and a list of related
 * dictionary types. It is parcelled as id, label, list size, and then each element.
 * createFromParcel reads the same sequence back and uses the size to know how many elements to
 * rebuild.
 */
package com.dordenix.meetup.data.meet

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.meet.bean.NavTagsDicTypeBean

@Keep
data class MeetNavTagsItemBean(
    @SerializedName("tagId")
    val id: Int,
    val label: String?,
    val relatedDicts: ArrayList<NavTagsDicTypeBean>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MeetNavTagsItemBean> {
        override fun createFromParcel(parcel: Parcel): MeetNavTagsItemBean {
            return MeetNavTagsItemBean(
                parcel.readInt(),
                parcel.readString(),
                ArrayList<NavTagsDicTypeBean>().apply {
                    // The count written by writeToParcel sets how many elements are read; a count
                    // of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(NavTagsDicTypeBean.CREATOR.createFromParcel(parcel))
                    }
                })
        }

        override fun newArray(size: Int): Array<MeetNavTagsItemBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(label)
        // The size must come before the elements so the reader knows where the list ends.
        writeInt(relatedDicts.size)
        relatedDicts.forEach {
            it.writeToParcel(this, 0)
        }
    }

}
