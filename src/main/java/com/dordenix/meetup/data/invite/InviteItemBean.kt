/*
 * Describes one entry in the invite list: a user, the activity types and free times they offer, a
 * distance label and an activity flag, passed between components as a Parcelable. writeToParcel
 * puts a 1/0 flag before each nullable value and a size before each list. InviteItemBeanCreator
 * reads them back in that exact order. showHintTimes builds the time hint shown for the entry.
 */
package com.dordenix.meetup.data.invite

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.invite.list.InviteListItem
import app.meet.timefilter.ActivityType
import app.model2.FreeTime
import app.model2.SimpleUser
import app.common.AppUtils

@Keep
data class InviteItemBean(
        val simpleUser: SimpleUser? = null,
        val activityTypes: ArrayList<ActivityType>?,
        val freeTimes: ArrayList<FreeTime>?,
        val distance: String?,
        val hasActivity: Boolean = false) : InviteListItem(), Parcelable {

    /**
     * Returns a fixed prompt when freeTimes is null or empty. Otherwise it formats the days with
     * AppUtils and trims the result. If the marker text is found, it keeps only the part before it
     * plus the suffix; if not, it appends the suffix to the whole text.
     */
    val showHintTimes: String
        get() {
            if (freeTimes == null || freeTimes.isEmpty()) {
                return "请选择活动时间"
            }
            // Cut the text at "都有空" and append " 有空"
            return AppUtils.INSTANCE.formatWeekendDays(freeTimes).trim().run {
                val index = indexOf("都有空")
                if (index >= 0) {
                    substring(0, index) + " 有空"
                } else {
                    "$this 有空"
                }
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by 1 when present, 0 when null
        if (simpleUser != null) {
            dest.writeInt(1)
            simpleUser.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (activityTypes != null) {
            dest.writeInt(1)
            dest.writeInt(activityTypes.size)
            // Activity types travel as their names and are rebuilt with valueOf on read, so each
            // written name must match an ActivityType constant.
            activityTypes.forEach {
                dest.writeString(it.name)
            }
        } else {
            dest.writeInt(0)
        }
        if (freeTimes != null) {
            dest.writeInt(1)
            dest.writeInt(freeTimes.size)
            freeTimes.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(distance)
        dest.writeInt(if (hasActivity) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteItemBean> = InviteItemBeanCreator()
    }

    class InviteItemBeanCreator : Parcelable.Creator<InviteItemBean> {
        override fun createFromParcel(parcel: Parcel): InviteItemBean {
            // Reads run strictly in write order: a flag int before the user, a flag and then a
            // size before each list, then the distance and the hasActivity int, where any nonzero
            // value means true.
            return InviteItemBean(if (parcel.readInt() != 0) SimpleUser.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt().let { size ->
                        ArrayList<ActivityType>(size).apply {
                            repeat(size) { this.add(ActivityType.valueOf(parcel.readString()!!)) }
                        }
                    } else null,
                    if (parcel.readInt() != 0) parcel.readInt().let { size ->
                        ArrayList<FreeTime>(size).apply {
                            repeat(size) { this.add(FreeTime.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null,
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InviteItemBean?> {
            return arrayOfNulls(size)
        }

    }

}
