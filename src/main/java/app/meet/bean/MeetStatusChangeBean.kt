/*
 * Carries one possibly null `AppointmentStatus` as a Parcelable. It is written as a 1 or 0
 * presence int, followed by the enum name when present, and read back in the same order.
 */
package app.meet.bean

import android.os.Parcel
import android.os.Parcelable
import app.meet.timefilter.AppointmentStatus

data class MeetStatusChangeBean(
    val showStatus: AppointmentStatus?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        kotlin.run {
            if (parcel.readInt() != 0) {
                // `valueOf` throws if the parcelled name no longer matches an `AppointmentStatus`
                // constant.
                AppointmentStatus.valueOf(parcel.readString()!!)
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showStatus != null) 1 else 0)
        showStatus?.let {
            parcel.writeString(it.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MeetStatusChangeBean> {
        override fun createFromParcel(parcel: Parcel): MeetStatusChangeBean {
            return MeetStatusChangeBean(parcel)
        }

        override fun newArray(size: Int): Array<MeetStatusChangeBean?> {
            return arrayOfNulls(size)
        }
    }
}
