/*
 * Wraps either a meet or a tag group as one list row, with a type code that selects the row's view
 * and an id that matches rows across list updates.
 */
package app.meet.filter

import android.os.Parcel
import android.os.Parcelable
import app.meet.bean.MeetBean
import app.meet.bean.TagTypeList
import com.google.gson.annotations.SerializedName

data class MeetWrapperData(
    val type: Int,
    @SerializedName("activity") val meetBean: MeetBean? = null,
    val navTagsList: TagTypeList? = null
) : Parcelable {
    val id: Long
        get() = when {
            meetBean != null -> meetBean.activityId
            navTagsList != null -> navTagsList.id
            else -> -1
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // The write order here must match the read order in createFromParcel.
        parcel.writeParcelable(meetBean, flags)
        parcel.writeParcelable(navTagsList, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MeetWrapperData> {
            override fun createFromParcel(parcel: Parcel) = MeetWrapperData(parcel.readInt(),
                parcel.readParcelable(MeetBean::class.java.classLoader),
                parcel.readParcelable(TagTypeList::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<MeetWrapperData>(size)
        }

        const val MEET_TYPES = 0
        const val MEET_NORMAL_TYPE = 1
        const val MEET_ERROR = Int.MAX_VALUE
    }

    fun isSameItem(newWrapperData: MeetWrapperData): Boolean {
        if (newWrapperData === this) return true
        // Rows with neither payload and the same type both have id -1, so they count as the same
        // item.
        return newWrapperData.type == type && newWrapperData.id == id
    }


}
