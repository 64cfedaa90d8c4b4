package app.meet.filter

import android.os.Parcelable
import app.meet.bean.MeetBean
import app.meet.bean.TagTypeList
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MeetWrapperData(
    val type: Int,
    @SerializedName("activity") val meetBean: MeetBean? = null,
    val navTagsList: TagTypeList? = null
) : Parcelable {
    /**
     * The activity id wins over the tag list id. When neither is set the id is -1.
     */
    val id: Long
        get() = when {
            meetBean != null -> meetBean.activityId
            navTagsList != null -> navTagsList.id
            else -> -1
        }

    companion object {
        const val MEET_TYPES = 0
        const val MEET_NORMAL_TYPE = 1
        const val MEET_ERROR = Int.MAX_VALUE
    }

    /**
     * Items match on type and id only, so two items of the same type with neither bean nor tags
     * both have id -1 and count as the same item.
     */
    fun isSameItem(newWrapperData: MeetWrapperData): Boolean {
        if (newWrapperData === this) return true
        return newWrapperData.type == type && newWrapperData.id == id
    }


}
